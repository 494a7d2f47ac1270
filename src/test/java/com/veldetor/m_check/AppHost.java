/*
 * Runs under native graphics so drawing produces real pixels. The server is started on port 8089
 * and LoginActivity is taken through setup, then the main looper is given time. The decor view is
 * laid out and drawn at 1080 by 1920, and its visible text is walked depth-first. The server is
 * stopped in finally, so the port is freed even when a step throws.
 */
package com.veldetor.m_check;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldetor.m_check.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The app's host here: starts the stand-in server, opens the launcher screen under Robolectric,
 * saves a screenshot to target/screen.png and prints the screen's visible text. README's start
 * command runs it; the test suite does not (its name has no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(8089);
        try {
            Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // Twenty rounds of running queued main-looper work, with 100 ms pauses, take about two
            // seconds and let work done off the main thread post its results before the capture.
            for (int i = 0; i < 20; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(100);
            }
            View root = activity.getWindow().getDecorView();
            // Exact specs fix the frame at 1080x1920 whatever display Robolectric reports.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and opening fails if target does not
            // exist.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printText(root);
        } finally {
            server.stop();
        }
    }

    private static void printText(View view) {
        // Returning here skips the whole subtree of an INVISIBLE or GONE view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text takes priority; a hint is printed in brackets only when the text is empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("  [" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
