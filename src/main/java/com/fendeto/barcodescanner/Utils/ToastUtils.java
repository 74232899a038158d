/*
 * Shows the message as a short Toast; call it from the main thread.
 */
package com.fendeto.barcodescanner.Utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
