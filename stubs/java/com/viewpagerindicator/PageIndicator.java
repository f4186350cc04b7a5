// Stand-in for the page indicator library (ViewPagerIndicator): a small View drawing one dot a
// page of its pager, the current one filled. The indicator's type.
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager pager);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
