/*
 * Shared state ties the calls together: cameraIntent and the crop step each create a new temp file
 * and store it in imageFile. handleActivityResult later reads that same field to build the Uri it
 * hands on, so only one pick should run at a time. The crop setting from setWithImageCrop stays on
 * for every later pick. Control runs from openCamera or choosePicture, through the Activity's
 * result and an optional crop round trip, and ends in the listener.
 */
package com.fendeto.barcodescanner.Utils.image_picker_utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Picks an image from the gallery or the camera, optionally crops it, and hands its Uri to the
 * listener. The hosting Activity forwards onRequestPermissionsResult to handlePermission and
 * onActivityResult to handleActivityResult.
 */
public class ImagePicker implements ImagePickerContract {
    private static final String AUTHORITY = "com.fendeto.barcodescanner.fileprovider";
    /**
     * Distinct request codes let handlePermission and handleActivityResult tell the permission
     * answer and the capture, pick and crop results apart.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 7001;
    private static final int REQUEST_CAMERA = 7002;
    private static final int REQUEST_PICK = 7003;
    private static final int REQUEST_CROP = 7004;

    private final Activity activity;
    private final OnImagePickedListener listener;
    private File imageFile;
    private boolean crop;
    private int aspectX;
    private int aspectY;

    public ImagePicker(Activity activity, OnImagePickedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void openCamera() {
        // Without the permission it only asks; handlePermission opens the camera once the user
        // grants it.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        activity.startActivityForResult(cameraIntent(), REQUEST_CAMERA);
    }

    @Override
    public void choosePicture(boolean getCameraPhoto) {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        Intent chooser = Intent.createChooser(gallery, "Select picture");
        if (getCameraPhoto) {
            // Offering the camera inside the chooser creates the image file now, before anything
            // is picked.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent()});
        }
        activity.startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    public void handlePermission(int requestCode, int[] grantResults) {
        // grantResults is empty when the permission request is interrupted, hence the length
        // check.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result hands nothing on.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri uri;
        if (requestCode == REQUEST_CROP) {
            // imageFile now holds the crop's output file, created when the crop was started.
            listener.onImagePicked(uriOf(imageFile));
            return;
        } else if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
            uri = data.getData();
        } else if (requestCode == REQUEST_PICK || requestCode == REQUEST_CAMERA) {
            // The camera, also when chosen from the picker, wrote the image file.
            uri = uriOf(imageFile);
        } else {
            return;
        }
        // uri was taken before newImageFile replaces imageFile, so the crop reads the source image
        // and writes a separate file, whose Uri it later hands on.
        if (crop) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // The crop activity needs these grants to read and write the FileProvider content
            // Uris.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(newImageFile()));
            activity.startActivityForResult(intent, REQUEST_CROP);
        } else {
            listener.onImagePicked(uri);
        }
    }

    @Override
    public File getImageFile() {
        return imageFile;
    }

    @Override
    public ImagePicker setWithImageCrop(int aspectX, int aspectY) {
        this.crop = true;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        return this;
    }

    private Intent cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriOf(newImageFile()));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * A new empty file under cache/images/, where the FileProvider's paths reach; it becomes the
     * image file that the camera or the crop writes.
     */
    private File newImageFile() {
        File dir = new File(activity.getCacheDir(), "images");
        // mkdirs returns false when the folder already exists, so its result is not checked;
        // createTempFile fails if the folder is still missing.
        dir.mkdirs();
        try {
            imageFile = File.createTempFile("IMG_", ".jpg", dir);
        } catch (IOException e) {
            // The IOException is rethrown unchecked so the intent builders need no throws clause.
            throw new IllegalStateException("Cannot create the image file", e);
        }
        return imageFile;
    }

    private Uri uriOf(File file) {
        return FileProvider.getUriForFile(activity, AUTHORITY, file);
    }
}
