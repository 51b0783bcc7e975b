/*
 * Expert list for the column KEY: it swaps the base list's adapter for a ProfessorAdapter filled
 * from the categoryd endpoint and opens a tapped expert in the detail screen.
 */
package com.sollevik.dxterminal.activity;

import android.view.View;
import android.widget.AdapterView;

import com.sollevik.dxterminal.adapter.ProfessorAdapter;
import com.sollevik.dxterminal.app.constans.HttpConstants;
import com.sollevik.dxterminal.bean.Categorya;
import com.sollevik.dxterminal.bean.Categoryd;
import com.sollevik.dxterminal.bean.ResponseData;

/** The experts of KEY on the list screen. */
public class ProfessorActivity extends ReasonActivity {
    private ProfessorAdapter professorAdapter;

    @Override
    protected void load(String title) {
        // Runs from the base onCreate after listView is set; replacing the adapter leaves the base
        // items list unused here.
        professorAdapter = new ProfessorAdapter(this);
        listView.setAdapter(professorAdapter);
        // Asks for page "1" with up to "100" experts; later pages are never requested.
        client.get(HttpConstants.categoryd, HttpConstants.sortsel(title, "1", "100"), new Reply() {
            @Override
            protected void ok(ResponseData responseData) {
                professorAdapter.addData(responseData.getResultvalue().getCategoryd());
                professorAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Categoryd item = (Categoryd) professorAdapter.getItem(position);
        // The expert is copied into a Categorya, with the name as its title, because the detail
        // screen's intent builder takes only that type.
        startActivity(DetailActivity.intent(this, new Categorya(item.getId(), item.getName(), item.getDescribe(),
                item.getImg()), key));
    }
}
