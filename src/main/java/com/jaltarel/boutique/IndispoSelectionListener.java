/*
 * Receives availability data together with the fragment that requested it, as IndispoLoadTask
 * delivers them.
 */
package com.jaltarel.boutique;

import android.support.v4.app.Fragment;

public interface IndispoSelectionListener {

    void showIndispo(Fragment fragment, DataHolder dataHolder);



}
