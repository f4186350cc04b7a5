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

    public interface OnPageChangeListener extends dm {

        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        default void onPageSelected(int position) {
        }

        default void onPageScrollStateChanged(int state) {
        }

        @Override
        default void a(int position, float positionOffset, int positionOffsetPixels) {
            onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        default void b(int position) {
            onPageSelected(position);
        }

        @Override
        default void c(int state) {
            onPageScrollStateChanged(state);
        }
    }

    private bn adapter;
    private dm listener;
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

    public void setAdapter(bn newAdapter) {
        if (adapter != null) {
            adapter.a((View) this);
            for (Map.Entry<Integer, Object> item : items.entrySet()) {
                adapter.a(this, item.getKey(), item.getValue());
            }
            adapter.b((View) this);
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

    public bn getAdapter() {
        return adapter;
    }

    public void setOnPageChangeListener(dm pageListener) {
        listener = pageListener;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.a() - 1));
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
            listener.a(item, 0f, 0);
            listener.b(item);
        }
    }

    /** Pages from the one before the current to the last one that fits on screen after it. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.a();
        int first = Math.max(0, current - 1);
        int last = current;
        float width = 0f;
        while (last < count - 1 && width < 1f) {
            width += adapter.a(last);
            last++;
        }
        adapter.a((View) this);
        Iterator<Map.Entry<Integer, Object>> it = items.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Object> item = it.next();
            if (item.getKey() < first || item.getKey() > last) {
                adapter.a(this, item.getKey(), item.getValue());
                it.remove();
            }
        }
        for (int position = first; position <= last && position < count; position++) {
            if (!items.containsKey(position)) {
                items.put(position, adapter.a(this, position));
            }
        }
        adapter.b((View) this);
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
                int pageWidth = (int) (width * adapter.a(item.getKey()));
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
            getChildAt(i).layout(0, 0, 0, 0);
        }
        float x = 0;
        for (int position = current; items.containsKey(position); position++) {
            View page = pageOf(items.get(position));
            float pageWidth = width * adapter.a(position);
            if (page != null) {
                page.layout((int) x, 0, (int) (x + pageWidth), page.getMeasuredHeight());
            }
            x += pageWidth;
        }
    }

    private View pageOf(Object key) {
        for (int i = 0; i < getChildCount(); i++) {
            if (adapter.a(getChildAt(i), key)) {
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
                    setCurrentItem(current + (dx < 0 ? 1 : -1));
                }
                return true;
            default:
                return true;
        }
    }
}
