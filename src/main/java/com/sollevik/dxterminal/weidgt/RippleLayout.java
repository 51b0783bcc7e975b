/*
 * A relative layout with only the inflation constructor and no behaviour of its own.
 */
package com.sollevik.dxterminal.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RippleLayout extends RelativeLayout {
    public RippleLayout(Context c, AttributeSet a) {
        super(c, a);
    }
}
