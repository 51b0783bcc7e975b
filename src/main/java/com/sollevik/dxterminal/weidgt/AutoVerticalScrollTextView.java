package com.sollevik.dxterminal.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;

public class AutoVerticalScrollTextView extends TextSwitcher {
    public AutoVerticalScrollTextView(Context c, AttributeSet a) {
        super(c, a);
        // The switcher builds its two text views from this factory, single-line and centred
        // vertically.
        setFactory(() -> {
            TextView t = new TextView(c);
            t.setSingleLine();
            t.setGravity(Gravity.CENTER_VERTICAL);
            return t;
        });
    }

    // the next setText slides the new line up in and the old one up out
    public void next() {
        // Call this before setText. Distances use the current height: at 40 px the new line moves
        // from 40 to 0 and the old from 0 to -40 over 300 ms. Before layout the height is 0, so
        // nothing visibly moves.
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    private Animation slide(int from, int to) {
        Animation a = new TranslateAnimation(0, 0, from * getHeight(), to * getHeight());
        a.setDuration(300);
        return a;
    }
}
