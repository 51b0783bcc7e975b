/*
 * Builds the cells of the hospitals strip in code: a picture above the name, each cell opening the
 * detail screen for its hospital under the given column key. It is meant for HorizontalListView,
 * which asks for every cell at once.
 */
package com.sollevik.dxterminal.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollevik.dxterminal.activity.DetailActivity;
import com.sollevik.dxterminal.bean.Articlec;

import java.util.List;

/** The hospitals strip: picture and name; a tap opens the hospital under key. */
public class HorizontalListViewAdapterA extends BaseAdapter {
    private final Context context;
    private final List<Articlec> list;
    private final String key;

    public HorizontalListViewAdapterA(Context context, List<Articlec> list, String key) {
        this.context = context;
        this.list = list;
        this.key = key;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call builds a fresh cell.
        final Articlec item = list.get(position);
        // This is 100 density-independent pixels in real pixels; at density 2.0 it is 200.
        int size = (int) (100 * context.getResources().getDisplayMetrics().density);
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(item.getImg(), image);
        // The picture keeps a 3:2 box: at 200 pixels wide it is 200 * 2 / 3 = 133 pixels tall
        // after integer division.
        view.addView(image, size, size * 2 / 3);
        TextView name = new TextView(context);
        name.setText(item.getTitle());
        // The name is held to the picture's width and wraps beneath it.
        view.addView(name, size, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured for this cell, so each cell opens its own hospital with the
                // strip's key.
                context.startActivity(DetailActivity.intent(context, item, key));
            }
        });
        return view;
    }
}
