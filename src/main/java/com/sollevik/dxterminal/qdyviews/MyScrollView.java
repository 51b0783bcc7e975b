/*
 * A scroll view that reports every change of scroll position, with old and new offsets, to one
 * listener.
 */
package com.sollevik.dxterminal.qdyviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public interface ScrollViewListener {
        void onScrollChanged(MyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener listener;

    public MyScrollView(Context c, AttributeSet a) {
        super(c, a);
    }

    /**
     * There is one listener only: a new one replaces the old, and null stops the reports.
     */
    public void setScrollViewListener(ScrollViewListener l) {
        listener = l;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Runs after super, so the view has already moved when the listener reads it.
        if (listener != null) listener.onScrollChanged(this, x, y, oldx, oldy);
    }
}
