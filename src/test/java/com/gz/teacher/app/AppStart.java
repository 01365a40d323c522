/*
 * Starts the launcher activity and lets the main looper run for one simulated second. It then
 * prints the visible texts and draws the window's decor view into an ARGB bitmap. Native graphics
 * mode makes that drawing produce real pixels.
 */
package com.gz.teacher.app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/** The README's start command: launches the app, prints what the screen shows, saves target/screen.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + texts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so 100 has no effect. The target directory must already exist, or
            // the stream cannot open.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
