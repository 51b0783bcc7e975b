package com.sollevik.dxterminal.weidgt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoHorizontalScrollTextView extends TextView {
    /**
     * One line, ellipsized as a marquee; -1 makes the scroll repeat without end.
     */
    public AutoHorizontalScrollTextView(Context c, AttributeSet a) {
        super(c, a);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    // a marquee runs only while focused
    @Override
    public boolean isFocused() {
        // Always true, so the marquee runs without taking input focus, and several can run at
        // once.
        return true;
    }
}
