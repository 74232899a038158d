/*
 * Callback that receives the Uri of an image once it has been picked.
 */
package com.fendeto.barcodescanner.Utils.image_picker_utils;

import android.net.Uri;

public interface OnImagePickedListener {
    void onImagePicked(Uri uri);
}
