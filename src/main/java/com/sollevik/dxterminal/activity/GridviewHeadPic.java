/*
 * Offers four built-in faces in a grid. A tap writes the chosen face into the stored login record
 * and closes the screen with RESULT_OK, so the caller can redraw the head picture.
 */
package com.sollevik.dxterminal.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.sollevik.dxterminal.R;
import com.sollevik.dxterminal.application.MyApplication;
import com.sollevik.dxterminal.bean.User;

/** Picks the user's head picture from the built-in ones. */
public class GridviewHeadPic extends BaseActivity {
    /**
     * These are drawable resource ids; with the four columns set below, they fit in a single row.
     */
    private static final int[] FACES = {R.drawable.face_1, R.drawable.face_2, R.drawable.face_3, R.drawable.face_4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return FACES.length;
            }

            @Override
            public Object getItem(int position) {
                return FACES[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new ImageView is built on every call without reusing convertView; with only
                // four cells this costs little.
                ImageView image = new ImageView(GridviewHeadPic.this);
                image.setImageResource(FACES[position]);
                image.setAdjustViewBounds(true);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                User user = MyApplication.getInstance().getLoginInfo();
                user.setFace("drawable://" + FACES[position]);
                // The whole record is read, changed in one field and written back, so the other
                // login fields keep their values.
                MyApplication.getInstance().saveLoginInfo(user);
                setResult(RESULT_OK);
                finish();
            }
        });
        setContentView(grid);
    }
}
