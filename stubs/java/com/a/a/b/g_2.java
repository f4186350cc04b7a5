// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. The loader under its other shipped name; listeners of both families are accepted.
package com.a.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class g_2 extends ImageLoader {

    private static final g_2 instance = new g_2();

    /** getInstance */
    public static g_2 a() {
        return instance;
    }

    /** init */
    public void a(h configuration) {
        loader.init(configuration.configuration);
    }

    /** displayImage */
    public void a(String uri, ImageView imageView, d_2 options) {
        displayImage(uri, imageView, options);
    }

    /** displayImage */
    public void a(String uri, ImageView imageView, d_2 options, final com.a.a.b.f.a_2 listener) {
        loader.displayImage(uri, imageView, options.options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                listener.a(imageUri, view);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.a(imageUri, view, new com.a.a.b.a.FailReason(failReason));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.a(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    public void displayImage(String uri, ImageView imageView, d_2 options, com.a.a.b.f.a_2 listener) {
        a(uri, imageView, options, listener);
    }

    public void displayImage(String uri, ImageView imageView, d_2 options, SimpleImageLoadingListener listener) {
        loader.displayImage(uri, imageView, options.options, listener);
    }
}
