// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. The loader.
package com.a.a.b;

import android.widget.ImageView;

public class ImageLoader {

    final com.nostra13.universalimageloader.core.ImageLoader loader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return g_2.a();
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        loader.displayImage(uri, imageView, options.options);
    }
}
