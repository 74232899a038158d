/*
 * Adds nothing to FileProvider; it stands as its own provider class.
 */
package com.fendeto.barcodescanner.Utils.image_picker_utils;

import android.support.v4.content.FileProvider;

public class CustomFileProvider extends FileProvider {
}
