// Stand-in for the support library's FragmentActivity (support-v4),
// handing on to android.app.Activity and its framework fragment manager.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentActivity extends Activity {

    private FragmentManager fragmentManager;
    /** Support fragments that a layout declares with a fragment tag, by their id. */
    final SparseArray<Fragment> layoutFragments = new SparseArray<Fragment>();

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    /** A fragment tag naming a support Fragment: it is made here and shows its view in place. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        String className = "fragment".equals(name) ? attrs.getAttributeValue(null, "class") : null;
        if (className == null && "fragment".equals(name)) {
            className = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "name");
        }
        if (className != null) {
            try {
                Class<?> type = Class.forName(className);
                if (Fragment.class.isAssignableFrom(type)) {
                    Fragment fragment = (Fragment) type.getDeclaredConstructor().newInstance();
                    int id = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", View.NO_ID);
                    fragment.host = this;
                    fragment.onAttach(this);
                    fragment.onCreate(null);
                    fragment.view = fragment.onCreateView(LayoutInflater.from(context), (ViewGroup) parent, null);
                    fragment.onViewMade(fragment.view);
                    fragment.view.setId(id);
                    layoutFragments.put(id, fragment);
                    return fragment.view;
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Can't make fragment " + className, e);
            }
        }
        return super.onCreateView(parent, name, context, attrs);
    }
}
