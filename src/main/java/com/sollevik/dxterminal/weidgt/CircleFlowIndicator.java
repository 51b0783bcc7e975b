package com.sollevik.dxterminal.weidgt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int width, count, current;

    public CircleFlowIndicator(Context c, AttributeSet a) {
        super(c, a);
    }

    /**
     * width is the span in pixels to centre the dots in, and count is how many dots to draw.
     */
    public void setCircleCount(int width, int count) {
        this.width = width;
        this.count = count;
        invalidate();
    }

    public void onSwitched(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas c) {
        // Radius is 4 dp and centres are 4 radii apart, with the row centred. At density 2 that
        // gives r 8 and gap 32, so width 200 and count 3 put the dots at 68, 100 and 132.
        float r = 4 * getResources().getDisplayMetrics().density, x = (width - (count - 1) * 4 * r) / 2;
        for (int i = 0; i < count; i++) {
            // The current dot is white and the others are half-transparent white.
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            c.drawCircle(x + i * 4 * r, getHeight() / 2f, r, paint);
        }
    }
}
