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
        boolean flag;
        // Key code 4 is KEYCODE_BACK. Both down and up events are consumed, since the action is
        // not checked.
        if(keyCode == 4) {
            Log.d("BACK ", "JE PASSE");
            flag = true;
        } else
        {
            flag = false;
        }
        return flag;
    }
}
