// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. The memory cache.
package com.a.a.a.b;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

public interface c extends MemoryCache {
}
