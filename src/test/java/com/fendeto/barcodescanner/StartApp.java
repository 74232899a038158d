/*
 * Native graphics mode makes drawing produce real pixels, so the saved PNG shows the rendered
 * list.
 */
package com.fendeto.barcodescanner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fendeto.barcodescanner.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as a launcher would (mvn test -Dtest=StartApp) and saves what
 * the screen shows to target/screen.png. Its name keeps it out of a plain mvn test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs whatever setup posted to the main looper before the screen is drawn.
        TestSupport.idle();
        View screen = activity.getWindow().getDecorView();
        // The decor view already has its size from the layout pass that setup ran.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored; the target folder must already
            // exist for the stream to open.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
