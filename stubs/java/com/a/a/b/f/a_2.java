// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. The load listener.
package com.a.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {

    /** onLoadingStarted */
    void a(String imageUri, View view);

    /** onLoadingFailed */
    void a(String imageUri, View view, com.a.a.b.a.b failReason);

    /** onLoadingComplete */
    void a(String imageUri, View view, Bitmap loadedImage);
}
