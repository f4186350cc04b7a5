package com.jaltarel.boutique;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

/**
 * Consumes the back key on the main menu so it does nothing there. Other keys are passed on.
 */
class BackKeyListener implements View.OnKeyListener {
    final MainMenuFragment fragment;

    BackKeyListener(MainMenuFragment mainmenufragment) {
        fragment = mainmenufragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyevent) {
        boolean handled;
        // Both down and up events are consumed, since the action is not checked.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("BACK ", "JE PASSE");
            handled = true;
        } else
        {
            handled = false;
        }
        return handled;
    }
}
