/*
 * Holds a single public TextView field and has no behaviour of its own.
 */
package com.jaltarel.boutique;

import android.widget.TextView;

class TextViewHolder {

    public TextView textView;
}
