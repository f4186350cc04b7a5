// Stand-in for the support library's ViewPager (support-v4): a ViewGroup that shows the pages of
// its adapter side by side from the current one, each as wide as the adapter says, keeps the
// pages on screen and their neighbours, and turns a page at a horizontal swipe. As with the real
// one, the pages are first made when the pager is first measured.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {

        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        default void onPageSelected(int position) {
        }

        default void onPageScrollStateChanged(int state) {
        }
    }

    private PagerAdapter adapter;
    private OnPageChangeListener listener;
    private int current;
    private final Map<Integer, Object> items = new TreeMap<Integer, Object>();
    private float downX;
    private boolean firstLayout = true;
    private final int touchSlop;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.startUpdate((View) this);
            for (Map.Entry<Integer, Object> item : items.entrySet()) {
                adapter.destroyItem(this, item.getKey(), item.getValue());
            }
            adapter.finishUpdate((View) this);
        }
        items.clear();
        adapter = newAdapter;
        current = 0;
        if (firstLayout) {
            requestLayout();
        } else {
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener pageListener) {
        listener = pageListener;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) {
            return;
        }
        current = item;
        if (firstLayout) {
            requestLayout();
        } else {
            populate();
        }
        if (listener != null) {
            // The real pager reports onPageScrolled again and again while it animates, and reports
            // onPageScrollStateChanged too; here the page jumps at once, with one onPageScrolled
            // and no state change.
            listener.onPageScrolled(item, 0f, 0);
            listener.onPageSelected(item);
        }
    }

    /** Pages from the one before the current to the last one that fits on screen after it. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int first = Math.max(0, current - 1);
        int last = current;
        float width = 0f;
        while (last < count - 1 && width < 1f) {
            width += adapter.getPageWidth(last);
            last++;
        }
        adapter.startUpdate((View) this);
        Iterator<Map.Entry<Integer, Object>> it = items.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Object> item = it.next();
            if (item.getKey() < first || item.getKey() > last) {
                adapter.destroyItem(this, item.getKey(), item.getValue());
                it.remove();
            }
        }
        for (int position = first; position <= last && position < count; position++) {
            if (!items.containsKey(position)) {
                items.put(position, adapter.instantiateItem(this, position));
            }
        }
        adapter.finishUpdate((View) this);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (firstLayout) {
            firstLayout = false;
            populate();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int tallest = 0;
        for (Map.Entry<Integer, Object> item : items.entrySet()) {
            View page = pageOf(item.getValue());
            if (page != null) {
                int pageWidth = (int) (width * adapter.getPageWidth(item.getKey()));
                page.measure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                                ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
                tallest = Math.max(tallest, page.getMeasuredHeight());
            }
        }
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? height : tallest);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Pages before the current one get zero size here and are not seen; the real pager
            // lays every page side by side and scrolls to the current one.
            getChildAt(i).layout(0, 0, 0, 0);
        }
        float x = 0;
        for (int position = current; items.containsKey(position); position++) {
            View page = pageOf(items.get(position));
            float pageWidth = width * adapter.getPageWidth(position);
            if (page != null) {
                page.layout((int) x, 0, (int) (x + pageWidth), page.getMeasuredHeight());
            }
            x += pageWidth;
        }
    }

    private View pageOf(Object key) {
        for (int i = 0; i < getChildCount(); i++) {
            if (adapter.isViewFromObject(getChildAt(i), key)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    // A release past the touch slop turns exactly one page here; the real pager
                    // also weighs fling speed and drag distance, and animates the turn.
                    setCurrentItem(current + (dx < 0 ? 1 : -1));
                }
                return true;
            default:
                return true;
        }
    }
}
