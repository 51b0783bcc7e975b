/*
 * Holds the expert list and draws each expert with the shared row builder itemView, which the
 * article list also uses. Pages are appended with addData, after which the caller calls
 * notifyDataSetChanged; clearAdapter empties the list and redraws at once.
 */
package com.sollevik.dxterminal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollevik.dxterminal.R;
import com.sollevik.dxterminal.bean.Categoryd;
import com.sollevik.dxterminal.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/** The experts, page after page. */
public class ProfessorAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned here: addData copies the given items into this list, so the caller's list itself is
     * not kept.
     */
    private final ArrayList<Categoryd> list = new ArrayList<Categoryd>();

    public ProfessorAdapter(Context context) {
        this.context = context;
    }

    public void addData(List<Categoryd> data) {
        // Appends without notifying, so the list view shows the new rows only after
        // notifyDataSetChanged.
        list.addAll(data);
    }

    public void clearAdapter() {
        list.clear();
        notifyDataSetChanged();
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
        Categoryd item = list.get(position);
        // Experts carry no time, so the time field is left blank.
        return itemView(context, convertView, item.getName(), item.getDescribe(), "", item.getImg());
    }

    /** A row like the home page's news rows: title, description, time and picture. */
    public static View itemView(Context context, View convertView, String title, String describe, String time, String img) {
        // A recycled row is reused when one is given, which is why every field is set again on
        // each call.
        View view = convertView != null ? convertView : View.inflate(context, R.layout.home_activity_item, null);
        ((TextView) view.findViewById(R.id.main_gv_text)).setText(title);
        ((TextView) view.findViewById(R.id.main_gv_text1)).setText(describe);
        ((TextView) view.findViewById(R.id.hys_right_tv)).setText(time);
        ImageView image = (ImageView) view.findViewById(R.id.reason_item_img);
        // An empty image address hides the picture view rather than leaving an empty box; a reused
        // row is shown again when its new item has a picture.
        image.setVisibility(StringUtil.isEmpty(img) ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().displayImage(img, image);
        return view;
    }
}
