// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. The least-recently-used memory cache.
package com.a.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;

public class c extends LruMemoryCache implements com.a.a.a.b.c {

    public c(int maxSize) {
        super(maxSize);
    }
}
