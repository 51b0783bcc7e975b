/*
 * Displays one item passed entirely through intent extras and lets the user add it to the
 * favourites kept on the device. Other screens build the launching intent with intent(), and
 * onCreate reads back the same extra names, so the two must stay in step.
 */
package com.sollevik.dxterminal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollevik.dxterminal.R;
import com.sollevik.dxterminal.bean.Categorya;

/** An item's title, description and photo under KEY; it can be kept in the favourites. */
public class DetailActivity extends BaseActivity {
    /**
     * The "" + prefix turns each value, the id and any null included, into a string, so onCreate
     * can read every extra with getStringExtra.
     */
    public static Intent intent(Context context, Categorya item, String key) {
        return new Intent(context, DetailActivity.class).putExtra("id", "" + item.getId())
                .putExtra("title", "" + item.getTitle()).putExtra("desc", "" + item.getDescribe())
                .putExtra("photo", "" + item.getImg()).putExtra("KEY", key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.detail_key)).setText(intent.getStringExtra("KEY"));
        ((TextView) findViewById(R.id.detail_title)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.detail_desc)).setText(intent.getStringExtra("desc"));
        // An empty or missing photo address is passed to the loader as it stands.
        ImageLoader.getInstance().displayImage(intent.getStringExtra("photo"), (ImageView) findViewById(R.id.detail_img));
        findViewById(R.id.detail_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is rebuilt from the extras in the order id, title, description, image;
                // each tap appends another copy to the favourites.
                MycollectActivity.collect(DetailActivity.this, new Categorya(intent.getStringExtra("id"),
                        intent.getStringExtra("title"), intent.getStringExtra("desc"), intent.getStringExtra("photo")));
                toast("已收藏");
            }
        });
    }
}
