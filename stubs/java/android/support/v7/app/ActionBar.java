// Stand-in for the support library's ActionBar (appcompat-v7), handing on to the framework action
// bar of its activity when it has one.
package android.support.v7.app;

import android.app.Activity;

public class ActionBar {

    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    /**
     * Calls are dropped when the activity lacks a framework action bar; appcompat's ActionBar is
     * its own, not the framework's.
     */
    private android.app.ActionBar bar() {
        return activity.getActionBar();
    }

    public void setSubtitle(CharSequence subtitle) {
        if (bar() != null) {
            bar().setSubtitle(subtitle);
        }
    }

    public void setDisplayShowHomeEnabled(boolean enabled) {
        if (bar() != null) {
            bar().setDisplayShowHomeEnabled(enabled);
        }
    }

    public void show() {
        if (bar() != null) {
            bar().show();
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        if (bar() != null) {
            bar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    public void hide() {
        if (bar() != null) {
            bar().hide();
        }
    }

    public void setDisplayShowTitleEnabled(boolean enabled) {
        if (bar() != null) {
            bar().setDisplayShowTitleEnabled(enabled);
        }
    }
}
