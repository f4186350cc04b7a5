// Stand-in for the support library's FragmentManager under its shipped name (support-v4).
package android.support.v4.app;

public abstract class ah {

    /** findFragmentById */
    public abstract Fragment a(int id);

    /** popBackStack */
    public abstract void c();

    /** getBackStackEntryCount */
    public abstract int e();
}
