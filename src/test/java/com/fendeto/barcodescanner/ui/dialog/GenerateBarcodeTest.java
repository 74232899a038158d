/*
 * Each test opens the dialog for one type from MainActivity, fills its fields and presses that
 * type's generate button. It then decodes the shown bitmap with zxing's QRCodeReader and reads
 * back the row stored through Room. The decoded text is the full payload with its scheme, while
 * the stored value omits it: the sms test decodes "sms:0712345678?body=hi" but stores
 * "0712345678?body=hi". Native graphics mode is needed for the bitmap to hold real pixels to
 * decode.
 */
package com.fendeto.barcodescanner.ui.dialog;

import static com.fendeto.barcodescanner.TestSupport.await;
import static com.fendeto.barcodescanner.TestSupport.click;
import static com.fendeto.barcodescanner.TestSupport.openDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;

import com.fendeto.barcodescanner.model.BarcodeData;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenerateBarcodeTest {
    /**
     * Set by each test to the dialog it opened; the helpers below read it.
     */
    private DialogGenerateBarcode dialog;

    /** Clicks the generate button, checks that the code shows, and decodes it. */
    private String generate(Button button, String type) throws Exception {
        click(button);
        // A successful generate swaps the form for the result view.
        assertEquals(View.VISIBLE, dialog.saveView.getVisibility());
        assertEquals(View.GONE, dialog.mainView.getVisibility());
        assertEquals("Format: " + type, dialog.textType.getText().toString());
        Bitmap bitmap = ((BitmapDrawable) dialog.imageBitmap.getDrawable()).getBitmap();
        // The code is drawn square, 660 pixels per side.
        assertEquals(660, bitmap.getWidth());
        assertEquals(660, bitmap.getHeight());
        int[] pixels = new int[660 * 660];
        bitmap.getPixels(pixels, 0, 660, 0, 0, 660, 660);
        // RGBLuminanceSource turns the ARGB pixels into grey levels, and HybridBinarizer turns
        // those back into black and white modules before decoding.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(660, 660, pixels)))).getText();
    }

    private List<BarcodeData> rows(int count) throws Exception {
        AtomicReference<List<BarcodeData>> rows = new AtomicReference<>();
        dialog.barcodeReposity.getTasks().observeForever(rows::set);
        // Waits for exactly count rows, since Room writes land later from a background thread.
        await(() -> rows.get() != null && rows.get().size() == count);
        return rows.get();
    }

    private void assertRecorded(String format, String value) throws Exception {
        // Exactly one row is expected, so a test must store only once.
        BarcodeData row = rows(1).get(0);
        assertEquals(format, row.getFormat());
        assertEquals(value, row.getValue());
    }

    @Test
    public void text() throws Exception {
        dialog = openDialog("text");
        dialog.edText.setText("hello world");
        assertEquals("hello world", generate(dialog.generateText, "text"));
        assertEquals("Content: hello world", dialog.textContent.getText().toString());
        assertRecorded("text", "hello world");
    }

    @Test
    public void clipboard() throws Exception {
        dialog = openDialog("clipboard");
        dialog.edClipboard.setText("copied text");
        assertEquals("copied text", generate(dialog.generateClip, "clipboard"));
        assertRecorded("clipboard", "copied text");
    }

    @Test
    public void sms() throws Exception {
        dialog = openDialog("sms");
        dialog.edSmsPhone.setText("0712345678");
        dialog.edSms.setText("hi");
        assertEquals("sms:0712345678?body=hi", generate(dialog.generateSms, "sms"));
        // The stored value keeps the body but drops the "sms:" scheme.
        assertRecorded("sms", "0712345678?body=hi");
    }

    @Test
    public void website() throws Exception {
        dialog = openDialog("website");
        dialog.edWebsite.setText("https://Example.com/Page");
        assertEquals("https://Example.com/Page", generate(dialog.generateWebsite, "website"));
        // The URL's letter case is kept both in the code and in the stored value.
        assertRecorded("website", "https://Example.com/Page");
    }

    @Test
    public void tel() throws Exception {
        dialog = openDialog("tel");
        dialog.edTel.setText("+254712345678");
        assertEquals("tel:+254712345678", generate(dialog.generateTel, "tel"));
        assertRecorded("tel", "+254712345678");
    }

    @Test
    public void contact() throws Exception {
        dialog = openDialog("contact");
        dialog.edContactName.setText("Jane Doe");
        dialog.edContactPhone.setText("0712345678");
        assertEquals("MECARD:N:Jane Doe;TEL:0712345678;;", generate(dialog.generateContact, "contact"));
        // Contacts store a null value even though the code holds the full MECARD.
        assertRecorded("contact", null);
    }

    @Test
    public void email() throws Exception {
        dialog = openDialog("email");
        dialog.edEmailPhone.setText("jane@example.com");
        dialog.edEmailContent.setText("hello");
        assertEquals("mailto:jane@example.com?body=hello", generate(dialog.generateEmail, "email"));
        assertRecorded("email", "jane@example.com?body=hello");
    }

    @Test
    public void anEmptyRequiredFieldIsFlaggedAndNoCodeIsMade() throws Exception {
        dialog = openDialog("email");
        dialog.edEmailPhone.setText("jane@example.com");
        click(dialog.generateEmail);
        // Only the empty field gets ValidatorUtils' "Required" error; the filled one has none.
        assertEquals("Required", dialog.edEmailContent.getError().toString());
        assertNull(dialog.edEmailPhone.getError());
        assertEquals(View.VISIBLE, dialog.mainView.getVisibility());
        assertNull(dialog.imageBitmap.getDrawable());
    }

    @Test
    public void anInvalidUrlShowsTheErrorToast() throws Exception {
        dialog = openDialog("website");
        dialog.edWebsite.setText("not a url");
        click(dialog.generateWebsite);
        // An invalid URL is reported with a Toast and leaves the form in place.
        assertEquals("Invalid URL", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, dialog.mainView.getVisibility());
        assertNull(dialog.imageBitmap.getDrawable());
    }

    @Test
    public void emptyTextStoresNothingAndKeepsTheForm() throws Exception {
        dialog = openDialog("text");
        click(dialog.generateText);
        assertEquals(View.VISIBLE, dialog.mainView.getVisibility());
        assertNull(dialog.imageBitmap.getDrawable());
        dialog.edText.setText("after");
        generate(dialog.generateText, "text");
        // A single row holding "after" shows that the first, empty click stored nothing.
        assertEquals("after", rows(1).get(0).getValue());
    }

    @Test
    public void backReturnsToTheForm() throws Exception {
        dialog = openDialog("tel");
        dialog.edTel.setText("0712345678");
        generate(dialog.generateTel, "tel");
        click(dialog.imageBack);
        assertEquals(View.VISIBLE, dialog.mainView.getVisibility());
        assertEquals(View.GONE, dialog.saveView.getVisibility());
        // Back restores the form with the typed text still in it.
        assertEquals("0712345678", dialog.edTel.getText().toString());
    }
}
