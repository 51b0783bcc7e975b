/*
 * Horizontally scrolling row that asks its adapter for every view at once and places them in one
 * LinearLayout. A data-set observer refills the row whenever the adapter reports a change.
 */
package com.sollevik.dxterminal.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    /**
     * This two-argument constructor is the one the layout inflater uses when the view is declared
     * in XML.
     */
    public HorizontalListView(Context c, AttributeSet a) {
        super(c, a);
        // The scroll view's single child; every item view goes into it.
        addView(row = new LinearLayout(c));
    }

    public void setAdapter(ListAdapter a) {
        // Unregisters from the previous adapter so that its changes no longer redraw this row.
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = a;
        a.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        row.removeAllViews();
        // There is no recycling: each fill builds every view anew, so the cost grows with the item
        // count.
        for (int i = 0; i < adapter.getCount(); i++) row.addView(adapter.getView(i, null, row));
    }
}
