// Stand-in for the support library's AppCompatActivity (appcompat-v7),
// handing on to android.app.Activity and its action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    private final ActionBar actionBar = new ActionBar(this);

    /** Never null; it acts on the window's action bar once there is one. */
    public ActionBar getSupportActionBar() {
        return actionBar;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        if (toolbar != null) {
            setActionBar(toolbar);
        }
    }
}
