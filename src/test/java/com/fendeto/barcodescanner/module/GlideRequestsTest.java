/*
 * Loads a 40 by 40 red PNG from the cache folder into an ImageView through a GlideRequests built
 * by hand. It checks that default options set on it apply: the shown bitmap must be 10 pixels wide
 * and red. The hand-made lifecycle and tree node let the test run without an activity or fragment.
 */
package com.fendeto.barcodescanner.module;

import static com.fendeto.barcodescanner.TestSupport.await;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideRequestsTest {
    @Test
    public void loadsAFileIntoAnImageViewWithTheDefaultOptions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "red.png");
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // addListener starts each listener at once, so the request manager counts as started and
        // runs requests instead of holding them.
        Lifecycle lifecycle = new Lifecycle() {
            @Override
            public void addListener(LifecycleListener listener) {
                listener.onStart();
            }

            @Override
            public void removeListener(LifecycleListener listener) {
            }
        };
        // There are no child request managers, so pausing or resuming this one touches nothing
        // else.
        RequestManagerTreeNode treeNode = new RequestManagerTreeNode() {
            @Override
            public Set<RequestManager> getDescendants() {
                return Collections.emptySet();
            }
        };
        // override(10, 10) makes Glide downsample the 40-pixel image to 10 pixels, which the width
        // check below relies on.
        GlideRequests requests = new GlideRequests(Glide.get(context), lifecycle, treeNode, context)
                .setDefaultRequestOptions(new RequestOptions().override(10, 10));

        ImageView view = new ImageView(context);
        GlideRequest<Drawable> request = requests.load(file);
        request.into(view);
        // Glide decodes off the main thread and posts the drawable back, so the test waits for it.
        await(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(10, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(5, 5));
    }
}
