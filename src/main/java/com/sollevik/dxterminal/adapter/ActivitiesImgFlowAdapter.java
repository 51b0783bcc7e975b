/*
 * Adapter for the carousel: with no list it shows three built-in banners; otherwise it shows one
 * image per Shuffling, loaded by address through the image loader.
 */
package com.sollevik.dxterminal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollevik.dxterminal.R;
import com.sollevik.dxterminal.bean.Shuffling;

import java.util.List;

/** The carousel's pictures: the backend's, or without them 3 placeholders. */
public class ActivitiesImgFlowAdapter extends BaseAdapter {
    private static final int[] PLACEHOLDERS = {R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3};
    private final Context context;
    private final List<Shuffling> list;

    public ActivitiesImgFlowAdapter(Context context) {
        // A null list selects the placeholders.
        this(context, null);
    }

    public ActivitiesImgFlowAdapter(Context context, List<Shuffling> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Only a null list gives placeholders; an empty list gives a count of 0 and no banners at
        // all.
        return list == null ? PLACEHOLDERS.length : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns an Integer resource id for a placeholder and a Shuffling otherwise, so a caller
        // must check the type before casting.
        return list == null ? PLACEHOLDERS[position] : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = new ImageView(context);
        // FIT_XY stretches each picture to fill the cell, ignoring its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        if (list == null) {
            image.setImageResource(PLACEHOLDERS[position]);
        } else {
            ImageLoader.getInstance().displayImage(list.get(position).getImg(), image);
        }
        return image;
    }
}
