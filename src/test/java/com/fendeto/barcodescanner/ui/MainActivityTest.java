/*
 * Checks the length of the type list, and that tapping "sms" opens a dialog that shows only the
 * SMS form under its title.
 */
package com.fendeto.barcodescanner.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.fendeto.barcodescanner.R;
import com.fendeto.barcodescanner.TestSupport;
import com.fendeto.barcodescanner.ui.dialog.DialogGenerateBarcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void listsTheSevenTypesAndATapOpensThatTypesForm() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Seven matches MainActivity's TYPES array.
        assertEquals(7, TestSupport.typeList(activity).getCount());

        // openDialog starts its own MainActivity, separate from the one counted above.
        View form = TestSupport.openDialog("sms").getView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.rvSms).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.rvTextV1).getVisibility());
        assertEquals("SMS", ((TextView) form.findViewById(R.id.generate_type)).getText().toString());
        // barcode_type is static, so it holds the type of the last dialog opened.
        assertEquals("sms", DialogGenerateBarcode.barcode_type);
    }
}
