// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. The MD5 file-name generator of the disk cache.
package com.a.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
