// Stand-in for the support library's ViewPager.OnPageChangeListener under its shipped name
// (support-v4).
package android.support.v4.view;

public interface dm {

    /** onPageScrolled */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** onPageSelected */
    void b(int position);

    /** onPageScrollStateChanged */
    void c(int state);
}
