// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. The display options, as the builder f_2 makes them.
package com.a.a.b;

public class d_2 extends DisplayImageOptions {

    d_2(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        super(options);
    }
}
