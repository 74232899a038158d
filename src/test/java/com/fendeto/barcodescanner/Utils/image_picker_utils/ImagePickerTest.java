/*
 * Each test drives ImagePicker against a real MainActivity and reads what it started from
 * Robolectric's shadow. It then feeds a made-up result back through handleActivityResult and
 * checks what reached the listener. JUnit builds a new instance per test, so each test gets its
 * own activity, picker and empty picked reference.
 */
package com.fendeto.barcodescanner.Utils.image_picker_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.fendeto.barcodescanner.ui.MainActivity;

import com.fendeto.barcodescanner.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final AtomicReference<Uri> picked = new AtomicReference<>();
    /**
     * The listener only stores the handed-on Uri, so a null picked value means nothing was handed
     * on.
     */
    private final ImagePicker picker = new ImagePicker(activity, picked::set);

    @Before
    public void setUp() {
        // The cache folder changes from test to test, so stale FileProvider paths would reject the
        // new image files.
        TestSupport.forgetFileProviderPaths();
    }

    private ShadowActivity.IntentForResult started() {
        // Each call consumes the next started intent and returns null when none is left.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void galleryPickHandsOnTheDataUri() {
        picker.choosePicture(false);
        ShadowActivity.IntentForResult chooser = started();
        // createChooser wraps the gallery intent under EXTRA_INTENT.
        Intent gallery = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());

        Uri image = Uri.parse("content://media/external/images/media/7");
        picker.handleActivityResult(chooser.requestCode, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, picked.get());
    }

    @Test
    public void cameraAsksForPermissionThenHandsOnItsFile() {
        picker.openCamera();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        started(); // the system's permission prompt
        // A denied answer must not start the camera, which the null check below confirms.
        picker.handlePermission(request.requestCode, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(started());

        // openCamera checks the permission again, so it is granted here before the granted answer
        // comes in.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        picker.handlePermission(request.requestCode, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capture = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertTrue((capture.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.fendeto.barcodescanner.fileprovider", output.getAuthority());
        // createTempFile made the file when the capture intent was built.
        assertTrue(picker.getImageFile().exists());

        // Camera results carry no data, so the picker falls back to the file it made.
        picker.handleActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        assertEquals(output, picked.get());
    }

    @Test
    public void cropRunsBeforeTheCroppedImageIsHandedOn() {
        assertEquals(picker, picker.setWithImageCrop(16, 9));
        picker.choosePicture(false);
        Uri image = Uri.parse("content://media/external/images/media/7");
        // With crop on, the gallery result starts the crop instead of reaching the listener.
        picker.handleActivityResult(started().requestCode, Activity.RESULT_OK, new Intent().setData(image));
        assertNull(picked.get());

        ShadowActivity.IntentForResult crop = started();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(image, crop.intent.getData());
        assertEquals(16, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(9, crop.intent.getIntExtra("aspectY", 0));
        assertEquals("true", crop.intent.getStringExtra("crop"));
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop result hands on the crop's own output, not the picked image.
        picker.handleActivityResult(crop.requestCode, Activity.RESULT_OK, null);
        assertEquals(output, picked.get());
    }

    @Test
    public void aCancelledPickHandsOnNothing() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        picker.choosePicture(true);
        ShadowActivity.IntentForResult chooser = started();
        Parcelable[] extra = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ((Intent) extra[0]).getAction());

        // A cancelled result stops before any Uri is chosen.
        picker.handleActivityResult(chooser.requestCode, Activity.RESULT_CANCELED, null);
        assertNull(picked.get());
    }
}
