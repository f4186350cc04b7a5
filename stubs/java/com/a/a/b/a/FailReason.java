// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. Why a load failed, under its real name.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason.FailType;

public class FailReason extends b {

    public FailReason(com.nostra13.universalimageloader.core.assist.FailReason reason) {
        super(reason);
    }

    public FailType getType() {
        return a();
    }
}
