/*
 * The loop keeps going after the first empty field, so all empty fields show their error at once.
 * A field of only spaces counts as filled, and an empty array counts as valid.
 */
package com.fendeto.barcodescanner.Utils;

import android.text.TextUtils;
import android.widget.EditText;

public class ValidatorUtils {
    /**
     * True when every field holds text; otherwise each empty field gets an error and it is false.
     */
    public static boolean validate(EditText[] fields) {
        boolean valid = true;
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText())) {
                field.setError("Required");
                valid = false;
            }
        }
        return valid;
    }
}
