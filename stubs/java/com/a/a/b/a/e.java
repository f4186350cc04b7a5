// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. The image scale types.
package com.a.a.b.a;

public enum e {
    IN_SAMPLE_INT
}
