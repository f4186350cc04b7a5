// Stand-in for the tweet helper library (MSTwitter): saves the tweet's image to a file in the
// app's cache and returns its path.
package com.mindspiker.mstwitter;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class a_2 {

    /** Writes the bitmap as a PNG; null when it can't be written. */
    public static String a(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "tweet_image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
