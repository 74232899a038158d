/*
 * Sets the toolbar as the activity's support action bar, then gives it the title and shows its up
 * arrow.
 */
package com.fendeto.barcodescanner.Utils.image_picker_utils;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import java.util.Objects;

public class CommonUtils {
    /**
     * The context must be an AppCompatActivity or the cast throws; requireNonNull throws if no
     * support action bar results.
     */
    public static void backHomeToolbar(Toolbar toolbar, String title,
                                       Context context) {
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        Objects.requireNonNull(((AppCompatActivity) context).getSupportActionBar()).setTitle(title);
        Objects.requireNonNull(((AppCompatActivity) context).getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }
}
