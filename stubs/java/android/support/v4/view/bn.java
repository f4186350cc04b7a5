// Stand-in for the support library's PagerAdapter under its shipped name (support-v4). The pager
// calls these methods only.
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class bn {

    /** getCount */
    public abstract int a();

    /** instantiateItem */
    public abstract Object a(ViewGroup container, int position);

    /** destroyItem */
    public void a(ViewGroup container, int position, Object object) {
    }

    /** isViewFromObject */
    public abstract boolean a(View view, Object object);

    /** startUpdate */
    public void a(View container) {
    }

    /** finishUpdate */
    public void b(View container) {
    }

    /** saveState */
    public Parcelable b() {
        return null;
    }

    /** restoreState */
    public void a(Parcelable state, ClassLoader loader) {
    }

    /** getPageWidth */
    public float a(int position) {
        return 1f;
    }
}
