// Stand-in for the ZrcListView pull-to-refresh library, written from its callers.
package zrc.widget;

import android.content.Context;

// the same text line with its dot, at the list's end
public class SimpleFooter extends SimpleHeader {
    public SimpleFooter(Context c) {
        super(c);
    }
}
