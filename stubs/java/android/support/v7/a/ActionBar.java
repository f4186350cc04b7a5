// Stand-in for the support library's ActionBar (appcompat-v7), handing on to the framework action
// bar of its activity when it has one.
package android.support.v7.a;

import android.app.Activity;

public class ActionBar {

    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    private android.app.ActionBar bar() {
        return activity.getActionBar();
    }

    /** setSubtitle */
    public void a(CharSequence subtitle) {
        if (bar() != null) {
            bar().setSubtitle(subtitle);
        }
    }

    /** setDisplayShowHomeEnabled */
    public void a(boolean enabled) {
        if (bar() != null) {
            bar().setDisplayShowHomeEnabled(enabled);
        }
    }

    /** show */
    public void b() {
        if (bar() != null) {
            bar().show();
        }
    }

    /** setDisplayHomeAsUpEnabled */
    public void b(boolean enabled) {
        if (bar() != null) {
            bar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /** hide */
    public void c() {
        if (bar() != null) {
            bar().hide();
        }
    }

    /** setDisplayShowTitleEnabled */
    public void c(boolean enabled) {
        if (bar() != null) {
            bar().setDisplayShowTitleEnabled(enabled);
        }
    }
}
