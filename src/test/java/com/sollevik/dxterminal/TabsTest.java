/*
 * Exercises the bottom tabs of the home page and the pages behind them. It covers switching
 * between the home and experts pages and their icons, the ask tab's consult link, the community
 * page, paging the experts list to its end, its failure and empty states, and search. Every test
 * begins with start(), which waits until the home page has set the static webaddress and then
 * allows one more second. Each tab click is followed by 400 ms of idling, and pages it starts are
 * built by hand from the intent that started() has checked.
 */
package com.sollevik.dxterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollevik.dxterminal.activity.Community;
import com.sollevik.dxterminal.activity.DetailActivity;
import com.sollevik.dxterminal.activity.HomeActivity;
import com.sollevik.dxterminal.activity.SearchThing;
import com.sollevik.dxterminal.activity.WebViewActivity;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TabsTest extends AppTestBase {
    private static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private void start() {
        // webaddress is static, so it is cleared before launch; a value left by an earlier test
        // would otherwise end the wait at once.
        HomeActivity.webaddress = null;
        launch(false);
        waitFor(() -> HomeActivity.webaddress != null);
        // The extra second lets the rest of the start-up loading finish before any tab is used.
        pause(1000);
    }

    private void tab(int id) {
        click(id);
        idleFor(400);
    }

    /**
     * Returns the resource id the drawable was created from, which tells the red selected icon
     * from the plain one.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Takes the next started intent and fails unless it targets c.
     */
    private Intent started(Class<?> c) {
        Intent intent = nextStarted();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tabsSwitchPagesAndOpenAskAndCommunity() {
        start();
        tab(R.id.img_professor_page);
        assertTrue(shown(R.id.dynamic_listview));
        assertFalse(shown(R.id.main_center_sv));
        assertEquals(R.drawable.professor_bottom_red, icon(R.id.img_professor_page));
        assertEquals(R.drawable.home_bottom, icon(R.id.img_home_page));
        tab(R.id.img_home_page);
        assertTrue(shown(R.id.main_center_sv));
        assertFalse(shown(R.id.dynamic_listview));
        assertEquals(R.drawable.home_bottom_red, icon(R.id.img_home_page));
        assertEquals(R.drawable.professor_bottom, icon(R.id.img_professor_page));
        tab(R.id.img_ask_page);
        Intent ask = started(WebViewActivity.class);
        assertEquals("在线咨询", ask.getStringExtra("KEY"));
        // With no location the city stays 北京, so the link is the backend's consult entry for 北京.
        assertEquals(backend.data.getAsJsonObject("consult").get("北京").getAsString(), ask.getStringExtra("link"));
        tab(R.id.img_community_page);
        started(Community.class);
        // The community tab already started Community once; the QQ button starts it again, and
        // that second intent is the one built.
        click(R.id.qqchart_ll);
        Community community = Robolectric.buildActivity(Community.class, started(Community.class)).setup().get();
        assertEquals(backend.data.getAsJsonObject("contactus").get("about").getAsString(),
                shadowOf((WebView) community.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void askWithoutConsultLinksOpensTheContactAddress() {
        // An empty consult object leaves no link for the city, so the ask tab falls back to
        // HomeActivity.webaddress.
        backend.data.add("consult", new JsonObject());
        start();
        tab(R.id.img_ask_page);
        assertEquals(HomeActivity.webaddress, started(WebViewActivity.class).getStringExtra("link"));
    }

    @Test
    public void expertsPageToTheEnd() {
        start();
        tab(R.id.img_professor_page);
        ListView list = home.findViewById(R.id.dynamic_listview);
        // Each try jumps near the end so the list's scroll listener starts loading more. Paging
        // repeats until the backend runs out and the no-more-data toast appears.
        waitFor(() -> {
            list.setSelection(list.getCount() - 2);
            return "没有更多数据".equals(toast());
        });
        // getCount also counts the header and footer, so the wrapped adapter gives the 12 rows.
        // The list has one header, so the click at position 12 reaches the listener as row 11, the
        // last expert.
        assertEquals(12, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        list.performItemClick(null, 12, 0);
        Intent detail = started(DetailActivity.class);
        assertEquals("癫痫专家", detail.getStringExtra("KEY"));
        assertEquals(backend.data.getAsJsonArray("experts").get(11).getAsJsonObject().get("name").getAsString(),
                detail.getStringExtra("title"));
    }

    @Test
    public void expertsFailedRequest() {
        start();
        // Stopping the backend after start() makes only the experts request fail.
        backend.stop();
        tab(R.id.img_professor_page);
        waitFor(() -> "获取数据失败".equals(toast()));
    }

    @Test
    public void expertsEmptyShowNoData() {
        start();
        // Emptied after start(), so the change reaches the first experts request, which the tab
        // makes.
        backend.data.add("experts", new JsonArray());
        tab(R.id.img_professor_page);
        waitFor(() -> shown(R.id.layout_no_data));
    }

    @Test
    public void expertsEmptyReplyEndsTheRefresh() throws IOException {
        start();
        // The reply is a success with an empty categoryd array, which must still end the refresh
        // and set the header's success text.
        serve("{\"resultcode\":\"200\",\"resultmsg\":\"ok\",\"resultvalue\":{\"categoryd\":[]}}");
        tab(R.id.img_professor_page);
        ListView list = home.findViewById(R.id.dynamic_listview);
        // Position 0 of the HeaderViewListAdapter is the header view, the SimpleHeader whose text
        // setRefreshSuccess sets.
        waitFor(() -> "加载成功".equals(((TextView) list.getAdapter().getView(0, null, list)).getText().toString()));
    }

    @Test
    public void searchFindsArticlesByWord() {
        start();
        click(R.id.title_iv_center_home);
        SearchThing search = Robolectric.buildActivity(SearchThing.class, started(SearchThing.class)).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("急救");
        search.findViewById(R.id.search_btn).performClick();
        ListView list = search.findViewById(R.id.list_view);
        // Searching for 急救 must find exactly one article; tapping it opens DetailActivity with
        // that article's title.
        waitFor(() -> list.getCount() == 1);
        list.performItemClick(null, 0, 0);
        assertEquals("癫痫发作时如何正确急救", started(DetailActivity.class).getStringExtra("title"));
    }
}
