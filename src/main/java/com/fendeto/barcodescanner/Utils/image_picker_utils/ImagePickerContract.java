/*
 * Declares the steps of picking an image: opening the camera, choosing a picture, routing
 * permission and activity results, returning the file, and setting a crop ratio.
 */
package com.fendeto.barcodescanner.Utils.image_picker_utils;

import android.content.Intent;

import java.io.File;

public interface ImagePickerContract {
    void openCamera();
    void choosePicture(boolean getCameraPhoto);
    void handlePermission(int requestCode, int[] grantResults);
    void handleActivityResult(int requestCode, int resultCode, Intent data);
    File getImageFile();
    ImagePicker setWithImageCrop(int aspectX,int aspectY);
}
