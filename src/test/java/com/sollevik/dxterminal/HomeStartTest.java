/*
 * Launches the home page with no location and checks that its notice ticker, tiles and first news
 * row all come from the fake backend's data.
 */
package com.sollevik.dxterminal;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import org.junit.Test;

public class HomeStartTest extends AppTestBase {
    @Test
    public void startShowsTheBackendsNoticeTilesAndNews() {
        launch(false);
        // The ticker is expected to show the notice only up to its first full-width comma; split
        // returns the whole text when there is no such comma.
        String notice = backend.data.getAsJsonObject("notice").get("text").getAsString().split("，")[0];
        LinearLayout news = home.findViewById(R.id.activity_home_news_addview_id);
        ImageView lastTile = home.findViewById(R.id.main_gv_img2_online1);
        TextSwitcher ticker = home.findViewById(R.id.avstv);
        // All three load asynchronously, so the test polls until there are four news rows, a
        // drawable on the last tile and the expected ticker text.
        waitFor(() -> news.getChildCount() == 4 && lastTile.getDrawable() != null
                && ((TextView) ticker.getCurrentView()).getText().toString().equals(notice));
        assertEquals(backend.data.getAsJsonArray("articles").get(0).getAsJsonObject().get("title").getAsString(),
                ((TextView) news.getChildAt(0).findViewById(R.id.main_gv_text)).getText().toString());
    }
}
