// Stand-in for the support library's FragmentManager (support-v4), handing on to the framework
// fragment manager of the activity; the framework holds each support Fragment's Host.
package android.support.v4.app;

public class FragmentManager {

    private final FragmentActivity activity;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    private static Fragment owner(android.app.Fragment fragment) {
        return fragment instanceof Fragment.Host ? ((Fragment.Host) fragment).owner : null;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(activity.getFragmentManager().beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        return owner(activity.getFragmentManager().findFragmentByTag(tag));
    }

    public Fragment findFragmentById(int id) {
        Fragment fragment = owner(activity.getFragmentManager().findFragmentById(id));
        return fragment != null ? fragment : activity.layoutFragments.get(id);
    }

    public int getBackStackEntryCount() {
        return activity.getFragmentManager().getBackStackEntryCount();
    }

    public void popBackStack() {
        activity.getFragmentManager().popBackStack();
    }
}
