/*
 * Generic list screen. onCreate reads the column name from the KEY extra, shows it as the title
 * and calls load; the reply goes through show into the items list that the adapter draws.
 * Subclasses change where rows come from by overriding load, or take over the list with their own
 * adapter and onItemClick, which is why key, listView, items and adapter are shared with them.
 */
package com.sollevik.dxterminal.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sollevik.dxterminal.R;
import com.sollevik.dxterminal.adapter.ProfessorAdapter;
import com.sollevik.dxterminal.app.constans.HttpConstants;
import com.sollevik.dxterminal.bean.Categorya;
import com.sollevik.dxterminal.bean.ResponseData;

import java.util.ArrayList;

/** The list screen: the articles of the column KEY; a row opens its detail. */
public class ReasonActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Set from the intent before load runs; SearchThing replaces it with the typed word.
     */
    protected String key;
    protected ListView listView;
    /**
     * The adapter below reads this list directly, and only show replaces its contents.
     */
    protected final ArrayList<Categorya> items = new ArrayList<Categorya>();
    protected final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Categorya item = items.get(position);
            // Rows use the same builder and layout as the expert list, with the article's time
            // filled in.
            return ProfessorAdapter.itemView(ReasonActivity.this, convertView, item.getTitle(), item.getDescribe(),
                    item.getTime(), item.getImg());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        key = getIntent().getStringExtra("KEY");
        ((TextView) findViewById(R.id.list_title)).setText(key);
        listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Called last, so overrides can rely on key and listView already being set.
        load(key);
    }

    protected void load(String title) {
        // indexpic is called with an empty province, so only the title narrows the articles asked
        // for.
        client.get(HttpConstants.articlec, HttpConstants.indexpic(title, ""), new Reply() {
            @Override
            protected void ok(ResponseData responseData) {
                show(responseData.getResultvalue().getCategorya());
            }
        });
    }

    protected void show(ArrayList<Categorya> list) {
        items.clear();
        items.addAll(list);
        // Without this call the ListView keeps drawing the old row count and contents.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(DetailActivity.intent(this, items.get(position), key));
    }
}
