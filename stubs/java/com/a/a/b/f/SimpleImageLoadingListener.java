// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. The load listener with empty callbacks, with the completion and failure under their real names.
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.a.a.b.a.FailReason;

public class SimpleImageLoadingListener extends c {

    @Override
    public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
        onLoadingFailed(imageUri, view, (FailReason) failReason);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        onLoadingComplete(imageUri, view, loadedImage);
    }

    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }
}
