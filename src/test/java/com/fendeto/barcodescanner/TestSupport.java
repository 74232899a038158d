/*
 * idle runs everything queued on the main looper, so the helpers idle after acting. await polls a
 * condition for up to ten seconds, because Room and Glide finish on background threads and post
 * their results later. openDialog and typeList rely on MainActivity putting its ListView straight
 * into the content frame and tagging each dialog with its type.
 */
package com.fendeto.barcodescanner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendeto.barcodescanner.ui.MainActivity;
import com.fendeto.barcodescanner.ui.dialog.DialogGenerateBarcode;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a person would: MainActivity's list, clicks, and waits for the background
 * work (AsyncTask, Room, Glide) that posts back to the main looper.
 */
public final class TestSupport {
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        // Idling first lets an already true condition return without sleeping.
        idle();
        while (!condition.getAsBoolean()) {
            // Fails the test with "timed out" once ten seconds have passed.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            idle();
        }
    }

    /** Clicks and runs what the click posted, such as ButterKnife's re-enabling of clicks. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** FileProvider keeps its paths in a static cache, while Robolectric gives each test new dirs. */
    public static void forgetFileProviderPaths() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    public static ListView typeList(MainActivity activity) {
        return (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Starts MainActivity as a launcher would, taps the type and returns the dialog it shows. */
    public static DialogGenerateBarcode openDialog(String type) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = typeList(activity);
        // Clicks every matching entry; when none matches, the lookup below returns null.
        for (int i = 0; i < list.getCount(); i++) {
            if (type.equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        // DialogFragment.show commits its transaction asynchronously, so the fragment exists only
        // after the looper runs.
        idle();
        return (DialogGenerateBarcode) activity.getSupportFragmentManager().findFragmentByTag(type);
    }
}
