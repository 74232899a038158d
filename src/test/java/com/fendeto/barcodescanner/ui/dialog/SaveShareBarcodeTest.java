/*
 * Robolectric tests drive the barcode dialog's save and share paths end to end. Each test builds a
 * "hello" text barcode with generated() and then saves it under a typed name, shares it, or has
 * the storage permission denied. Each test then checks the files, broadcasts, notification, toast
 * or started activities that follow. setUp calls TestSupport.forgetFileProviderPaths() before
 * every test.
 */
package com.fendeto.barcodescanner.ui.dialog;

import static com.fendeto.barcodescanner.TestSupport.click;
import static com.fendeto.barcodescanner.TestSupport.idle;
import static com.fendeto.barcodescanner.TestSupport.openDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.fendeto.barcodescanner.R;
import com.karumi.dexter.DexterActivity;

import com.fendeto.barcodescanner.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

/**
 * Native graphics mode renders real bitmaps, so the saved and shared files contain actual encoded
 * image bytes that the tests can inspect.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareBarcodeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The save path writes here; the empty-name test expects this directory to stay empty or
     * absent.
     */
    private final File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

    @Before
    public void setUp() {
        TestSupport.forgetFileProviderPaths();
    }

    /**
     * imageSave and btnSave need a generated barcode, so every test first opens the "text" dialog,
     * types "hello" and clicks generateText.
     */
    private DialogGenerateBarcode generated() {
        DialogGenerateBarcode dialog = openDialog("text");
        dialog.edText.setText("hello");
        click(dialog.generateText);
        return dialog;
    }

    /** Opens the name dialog from imageSave, types the name and clicks its save button. */
    private AlertDialog saveAs(DialogGenerateBarcode dialog, String name) {
        click(dialog.imageSave);
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) nameDialog.findViewById(R.id.ed_name)).setText(name);
        click(nameDialog.findViewById(R.id.btn_continue_save));
        return nameDialog;
    }

    @Test
    public void saveWritesAJpegToDownloadsAndNotifies() throws Exception {
        // Granting the permission up front means no Dexter permission activity is started before
        // the write.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlertDialog nameDialog = saveAs(generated(), "myqr");
        // A closed name dialog shows that the name was accepted.
        assertFalse(nameDialog.isShowing());

        File saved = new File(downloads, "myqr.jpg");
        try (FileInputStream in = new FileInputStream(saved)) {
            // 0xFF followed by 0xD8 is the JPEG start-of-image marker, which proves the file was
            // encoded as JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        // The first broadcast must ask the media scanner to index the exact saved file.
        Intent scan = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("myqr", shadowOf(notification).getContentText().toString());

        // The toast is only checked after the main looper advances 800 ms, which shows it is
        // posted with a delay rather than shown at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyNameKeepsTheDialogOpenAndSavesNothing() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlertDialog nameDialog = saveAs(generated(), "");
        // With an empty name, the dialog stays open, the field shows the "Required" error, and no
        // file is written.
        assertTrue(nameDialog.isShowing());
        assertEquals("Required", ((EditText) nameDialog.findViewById(R.id.ed_name)).getError().toString());
        String[] files = downloads.list();
        // File.list() returns null when the directory does not exist, so both null and an empty
        // array count as nothing saved.
        assertTrue(files == null || files.length == 0);
    }

    @Test
    public void shareOffersThePngThroughTheFileProvider() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DialogGenerateBarcode dialog = generated();
        // In this dialog, clicking btnSave shares the image rather than saving it.
        click(dialog.btnSave);

        Intent chooser = shadowOf(dialog.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.fendeto.barcodescanner.fileprovider", stream.getAuthority());
        // The PNG is written to images/image.png in the cache directory and exposed as a content
        // URI under the fileprovider authority.
        assertTrue(new File(app.getCacheDir(), "images/image.png").length() > 0);
    }

    @Test
    public void aDeniedPermissionOffersTheAppsSettings() {
        // No permission is granted here, so clicking btnSave starts Dexter's permission activity
        // instead of writing anything.
        DialogGenerateBarcode dialog = generated();
        click(dialog.btnSave);

        Intent dexter = shadowOf(dialog.getActivity()).getNextStartedActivity();
        // The activity is built from Dexter's own intent and given a denied result, which
        // simulates the user refusing.
        DexterActivity permissionScreen = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        permissionScreen.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // Idling lets the denial callback run and show the settings dialog.
        idle();

        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        // This dialog is a support-library AlertDialog, and its positive button opens this app's
        // details page in system settings.
        click(((android.support.v7.app.AlertDialog) settings).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent details = shadowOf(dialog.getActivity()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals(Uri.parse("package:com.fendeto.barcodescanner"), details.getData());
        // A denied permission must leave the cache image unwritten.
        assertFalse(new File(app.getCacheDir(), "images/image.png").exists());
    }
}
