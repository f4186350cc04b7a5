// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. The order in which loads are processed.
package com.a.a.b.a;

public enum h {
    LIFO
}
