/*
 * Shows the contact phone and web address held statically by HomeActivity; tapping the phone
 * number opens the dialer with it.
 */
package com.sollevik.dxterminal.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollevik.dxterminal.R;

/** About us: the contact phone (a tap dials it) and the web address. */
public class FeedBack extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        TextView phone = (TextView) findViewById(R.id.feedback_phone);
        // Both values are read when the screen is created, so a later change in HomeActivity shows
        // only after the screen is reopened.
        phone.setText(HomeActivity.telphone);
        ((TextView) findViewById(R.id.feedback_web)).setText(HomeActivity.webaddress);
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer, so the user still confirms the call and no
                // call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + HomeActivity.telphone)));
            }
        });
    }
}
