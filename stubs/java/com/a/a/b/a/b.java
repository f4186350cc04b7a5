// Stand-in under the image loader's shipped name (Universal Image Loader), handing on to the real
// com.nostra13 Universal Image Loader 1.9.5. Why a load failed.
package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason.FailType;

public class b {

    final com.nostra13.universalimageloader.core.assist.FailReason reason;

    b(com.nostra13.universalimageloader.core.assist.FailReason reason) {
        this.reason = reason;
    }

    /** getType */
    public FailType a() {
        return reason.getType();
    }
}
