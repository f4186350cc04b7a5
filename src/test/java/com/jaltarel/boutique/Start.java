/*
 * Starts a local backend serving the catalogue file and points the app's base URL at it. It then
 * launches the home activity and prints every shown, non-empty text of the view tree in
 * depth-first order. Finally it draws the 360 by 640 dp screen into a PNG under target.
 */
package com.jaltarel.boutique;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: runs the app as its host does, on the backend stand-in, then prints the
 * texts the screen shows and writes a picture of it. Run it with
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend(new File("stubs/server/catalogue.json"), 0);
        try {
            // Assigned before the launch so the activity is created with the backend's address
            // already in place.
            AppConfig.baseUrl = backend.baseUrl();
            Accueil accueil = AppTestBase.launch();
            View screen = accueil.getWindow().getDecorView();
            System.out.println("Screen texts:");
            printTexts(screen);
            // The bitmap takes the decor view's laid-out size; the native graphics mode set on the
            // class is what lets draw produce real pixels.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            File file = new File("target/start-screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen picture: " + file);
        } finally {
            backend.stop();
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is hidden, so returning here skips the
        // whole hidden subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
