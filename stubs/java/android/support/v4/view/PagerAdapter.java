// Stand-in for the support library's PagerAdapter (support-v4): the real names, each the twin of
// a bn method, so that a subclass may override either.
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter extends bn {

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(View container) {
    }

    public void finishUpdate(View container) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public float getPageWidth(int position) {
        return 1f;
    }

    @Override
    public int a() {
        return getCount();
    }

    @Override
    public Object a(ViewGroup container, int position) {
        return instantiateItem(container, position);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        destroyItem(container, position, object);
    }

    @Override
    public boolean a(View view, Object object) {
        return isViewFromObject(view, object);
    }

    @Override
    public void a(View container) {
        startUpdate(container);
    }

    @Override
    public void b(View container) {
        finishUpdate(container);
    }

    @Override
    public Parcelable b() {
        return saveState();
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {
        restoreState(state, loader);
    }

    @Override
    public float a(int position) {
        return getPageWidth(position);
    }
}
