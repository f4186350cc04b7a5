// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. The loader's configuration.
package com.a.a.b;

public class h {

    final com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration;

    h(com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
