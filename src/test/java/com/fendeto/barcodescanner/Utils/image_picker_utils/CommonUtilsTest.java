/*
 * Checks CommonUtils.backHomeToolbar on a bare AppCompatActivity: the toolbar must become the
 * support action bar, carry the title, and show the up arrow with a navigation icon.
 */
package com.fendeto.barcodescanner.Utils.image_picker_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.fendeto.barcodescanner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
    @Test
    public void theToolbarBecomesTheActionBarWithTitleAndUpArrow() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompat refuses to install a toolbar as the
        // action bar when the window decor already supplies one.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        Toolbar toolbar = new Toolbar(activity);
        activity.setContentView(toolbar);

        CommonUtils.backHomeToolbar(toolbar, "History", activity);
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("History", toolbar.getTitle().toString());
        assertEquals("History", bar.getTitle().toString());
        // DISPLAY_HOME_AS_UP is one bit of the display options, so it is tested by masking.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertNotNull(toolbar.getNavigationIcon());
    }
}
