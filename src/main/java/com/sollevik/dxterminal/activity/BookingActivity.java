/*
 * Reuses the web screen and adds a line above the page naming the city and the disease type passed
 * in the intent.
 */
package com.sollevik.dxterminal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollevik.dxterminal.R;

/** Booking: the link's page, for the city and the disease type shown above it. */
public class BookingActivity extends WebViewActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView info = (TextView) findViewById(R.id.web_info);
        // The two extras are joined with a space, so "Beijing" and "diabetes" give "Beijing
        // diabetes"; string concatenation writes a missing extra as null.
        info.setText(getIntent().getStringExtra("city") + " " + getIntent().getStringExtra("diseasetype"));
        info.setVisibility(View.VISIBLE);
    }
}
