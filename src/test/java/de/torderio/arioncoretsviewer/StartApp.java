/*
 * Runs as a test but asserts nothing. It waits only for the first fetch, then prints the tree in
 * AppTestBase's text form and the state of the startup bar and spinner. Unlike AppTestBase it
 * starts no mock server, so the address property has to be set beforehand, or the app uses its
 * built-in address. The native graphics mode lets the decor view draw into a real bitmap.
 */
package de.torderio.arioncoretsviewer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app under Robolectric against the API that torderio.api.url names, lets its
 * own fetch run and prints what the screen shows; the window is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppTestBase.waitForFirstFetch(Robolectric.buildActivity(MainActivity.class).setup().get());
        View startupBar = activity.findViewById(R.id.progressBar_start_loading);

        // The property is read only for this printout; "(the app's own address)" is shown when it
        // is unset.
        System.out.println("API: " + System.getProperty("torderio.api.url", "(the app's own address)"));
        System.out.print(AppTestBase.screen(activity));
        System.out.println("startup bar: " + (startupBar.getVisibility() == View.VISIBLE ? "visible" : "hidden")
                + ", spinner: " + (((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing() ? "on" : "off"));

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out window's size. FileOutputStream throws if the target
        // directory is missing relative to the working directory.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
