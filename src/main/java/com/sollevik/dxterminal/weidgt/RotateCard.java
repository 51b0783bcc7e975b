/*
 * A frame layout with only the inflation constructor, adding nothing.
 */
package com.sollevik.dxterminal.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RotateCard extends FrameLayout {
    public RotateCard(Context c, AttributeSet a) {
        super(c, a);
    }
}
