// Stand-in for the support library's AppCompatActivity under its shipped name (appcompat-v7),
// handing on to android.app.Activity and its action bar.
package android.support.v7.a;

import android.support.v4.app.aa;
import android.support.v7.widget.Toolbar;

public class u extends aa {

    private final ActionBar actionBar = new ActionBar(this);

    /** getSupportActionBar: never null; it acts on the window's action bar once there is one. */
    public ActionBar g() {
        return actionBar;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        if (toolbar != null) {
            setActionBar(toolbar);
        }
    }

    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
