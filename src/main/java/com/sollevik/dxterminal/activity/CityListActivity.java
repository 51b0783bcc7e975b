/*
 * Shows the names from the city string array in a plain list built in code, and hands the tapped
 * one back to the caller.
 */
package com.sollevik.dxterminal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sollevik.dxterminal.R;

/** Picks a city: returns result code 2 with the extra "city". */
public class CityListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] cities = getResources().getStringArray(R.array.city);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result code is 2 rather than RESULT_OK, so the caller's onActivityResult
                // must test for 2. Leaving with the back key gives the default canceled result and
                // no city.
                setResult(2, new Intent().putExtra("city", cities[position]));
                finish();
            }
        });
        setContentView(listView);
    }
}
