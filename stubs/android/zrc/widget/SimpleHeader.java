// Stand-in for the ZrcListView pull-to-refresh library, written from its callers.
package zrc.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.widget.TextView;

public class SimpleHeader extends TextView {
    public SimpleHeader(Context c) {
        super(c);
        setGravity(Gravity.CENTER);
        setPadding(0, 20, 0, 20);
    }

    // the progress mark: a small dot before the text
    public void setCircleColor(int color) {
        ShapeDrawable d = new ShapeDrawable(new OvalShape());
        d.getPaint().setColor(color);
        d.setBounds(0, 0, 16, 16);
        setCompoundDrawables(d, null, null, null);
        setCompoundDrawablePadding(8);
    }
}
