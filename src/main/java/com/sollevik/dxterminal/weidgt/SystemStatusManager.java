/*
 * Puts a hidden, full-width view of the status bar's height on top of the window's decor view, so
 * that strip can be coloured or hidden on demand.
 */
package com.sollevik.dxterminal.weidgt;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SystemStatusManager {
    private final View tint;

    public SystemStatusManager(Activity a) {
        Resources r = a.getResources();
        // The platform dimension id, 0 where there is none; the view is then 0 px high.
        int id = r.getIdentifier("status_bar_height", "dimen", "android");
        tint = new View(a);
        tint.setVisibility(View.GONE);
        ((ViewGroup) a.getWindow().getDecorView()).addView(tint, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, id > 0 ? r.getDimensionPixelSize(id) : 0));
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        tint.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int colorRes) {
        tint.setBackgroundResource(colorRes);
    }
}
