package com.sollevik.dxterminal.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.ViewFlipper;

public class QdyViewFlow extends ViewFlipper {
    private CircleFlowIndicator indicator;
    private int sideBuffer = 1;

    public QdyViewFlow(Context c, AttributeSet a) {
        super(c, a);
    }

    /**
     * Replaces every child with a fresh view per adapter item; the null convertView means none is
     * reused.
     */
    public void setAdapter(Adapter a) {
        removeAllViews();
        for (int i = 0; i < a.getCount(); i++) addView(a.getView(i, null, this));
    }

    public void setFlowIndicator(CircleFlowIndicator i) {
        indicator = i;
    }

    public void setTimeSpan(long ms) {
        setFlipInterval((int) ms);
    }

    public void setSelection(int i) {
        // An index past the last child is ignored.
        if (i < getChildCount()) setDisplayedChild(i);
    }

    public void startAutoFlowTimer() {
        startFlipping();
    }

    // the real picture count, which may be 0
    public void setmSideBuffer(int n) {
        // Kept at least 1 so the modulo below never divides by zero.
        sideBuffer = Math.max(n, 1);
    }

    @Override
    public void setDisplayedChild(int i) {
        super.setDisplayedChild(i);
        // Maps a child index to a dot: with 3 pictures, child 4 lights dot 1.
        indicator.onSwitched(getDisplayedChild() % sideBuffer);
    }
}
