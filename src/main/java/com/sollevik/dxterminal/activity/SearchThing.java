/*
 * List screen with its search bar shown. The button takes the trimmed text as the new key and
 * reloads, so the results replace the earlier ones.
 */
package com.sollevik.dxterminal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.sollevik.dxterminal.R;

/** The list screen with a search box: the typed word finds the articles. */
public class SearchThing extends ReasonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText word = (EditText) findViewById(R.id.search_et);
        findViewById(R.id.search_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box trims to "", which is not null, so it is still sent to the backend.
                key = word.getText().toString().trim();
                load(key);
            }
        });
    }

    /** Nothing is searched before a word is typed. */
    @Override
    protected void load(String title) {
        // The base onCreate calls load with the KEY extra; without that extra it is null, and the
        // first search waits for the button.
        if (title != null) {
            super.load(title);
        }
    }
}
