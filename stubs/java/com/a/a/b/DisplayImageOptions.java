// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. The display options.
package com.a.a.b;

public class DisplayImageOptions {

    final com.nostra13.universalimageloader.core.DisplayImageOptions options;

    DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        this.options = options;
    }
}
