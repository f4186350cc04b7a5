// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. The size-limited least-recently-used memory cache.
package com.a.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;

public class b extends LRULimitedMemoryCache implements com.a.a.a.b.c {

    public b(int maxSize) {
        super(maxSize);
    }
}
