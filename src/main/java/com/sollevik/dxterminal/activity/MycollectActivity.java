/*
 * Favourites screen: it reuses the list screen but fills it from a JSON array in the private
 * "collect" preferences instead of from the backend. DetailActivity appends to that array through
 * collect.
 */
package com.sollevik.dxterminal.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollevik.dxterminal.bean.Categorya;
import com.sollevik.dxterminal.util.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;

/** The favourites: the list screen over the items kept on this device. */
public class MycollectActivity extends ReasonActivity {
    @Override
    protected void load(String title) {
        // The column title is ignored; the stored list replaces whatever is shown.
        show(collected(this));
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("collect", Context.MODE_PRIVATE);
    }

    static ArrayList<Categorya> collected(Context context) {
        String json = preferences(context).getString("items", "[]");
        // With nothing stored, the default "[]" gives an empty list. Copying into an ArrayList
        // makes the list growable, which the Arrays.asList result alone is not.
        return new ArrayList<Categorya>(Arrays.asList(GsonUtil.fromJson(json, Categorya[].class)));
    }

    static void collect(Context context, Categorya item) {
        ArrayList<Categorya> list = collected(context);
        list.add(item);
        // The whole list is rewritten each time. apply updates the in-memory preferences at once
        // and writes to disk in the background.
        preferences(context).edit().putString("items", GsonUtil.toJson(list)).apply();
    }
}
