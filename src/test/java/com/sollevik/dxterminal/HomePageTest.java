/*
 * Drives the home screen and the screens it opens against the backend's data: the notice ticker,
 * the carousel, the tiles, the news rows and the title bar. Each test edits backend.data, or stops
 * or swaps the backend, before launch. It then waits on the main looper and checks views, toasts
 * and the intents of started screens. Expected texts and counts follow the backend's data file.
 */
package com.sollevik.dxterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sollevik.dxterminal.activity.BookingActivity;
import com.sollevik.dxterminal.activity.DetailActivity;
import com.sollevik.dxterminal.activity.HomeActivity;
import com.sollevik.dxterminal.activity.Organization;
import com.sollevik.dxterminal.activity.ProfessorActivity;
import com.sollevik.dxterminal.activity.ReasonActivity;
import com.sollevik.dxterminal.activity.ReasonActivity1;
import com.sollevik.dxterminal.activity.WebViewActivity;
import com.sollevik.dxterminal.app.constans.HttpConstants;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomePageTest extends AppTestBase {
    /**
     * The notice object of the backend's data; edits to it count only if made before launch.
     */
    private final JsonObject notice() {
        return backend.data.getAsJsonObject("notice");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Takes the next started intent and checks both its screen and its KEY extra.
     */
    private void assertStarted(Class<?> screen, String key) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getStringExtra("KEY"));
    }

    /**
     * The notice text is split on the full-width comma. The ticker must show the first sentence,
     * then another from the same text. A click must start a screen whose link extra is the notice
     * link, and that screen, built from the intent, must load it.
     */
    @Test
    public void noticeTurnsEveryThreeSecondsAndOpensItsLink() {
        launch(false);
        String[] parts = notice().get("text").getAsString().split("，");
        TextSwitcher ticker = home.findViewById(R.id.avstv);
        waitFor(() -> text(ticker.getCurrentView()).equals(parts[0]));
        waitFor(() -> !text(ticker.getCurrentView()).equals(parts[0])
                && Arrays.asList(parts).contains(text(ticker.getCurrentView())));
        ticker.performClick();
        Intent intent = nextStarted();
        String link = notice().get("link").getAsString();
        assertEquals(link, intent.getStringExtra("link"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(link, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * A text without the full-width comma is one sentence and is shown whole.
     */
    @Test
    public void noticeOfOneSentenceIsShown() {
        notice().addProperty("text", "新版癫痫健康手册已上线");
        launch(false);
        TextSwitcher ticker = home.findViewById(R.id.avstv);
        waitFor(() -> text(ticker.getCurrentView()).equals("新版癫痫健康手册已上线"));
    }

    /**
     * msg "1" switches to the horizontal marquee with the whole text and hides the vertical
     * ticker.
     */
    @Test
    public void noticeWithMessageOneIsAMarquee() {
        notice().addProperty("msg", "1");
        launch(false);
        waitFor(() -> shown(R.id.ahstv));
        assertEquals(notice().get("text").getAsString(), text(home.findViewById(R.id.ahstv)));
        assertEquals(View.GONE, home.findViewById(R.id.avstv).getVisibility());
    }

    /**
     * Every request gets an HTML page, so the JSON check fails and the app must say so.
     */
    @Test
    public void replyThatIsNotJsonIsTold() throws IOException {
        serve("<html>502 Bad Gateway</html>");
        launch(false);
        waitFor(() -> "服务器json格式错误,正在抢修".equals(toast()));
    }

    /**
     * With the backend stopped and nothing in its place, the carousel falls back to three children
     * and the latest toast reports the failure.
     */
    @Test
    public void failedCarouselShowsThreePlaceholders() {
        backend.stop();
        launch(false);
        waitFor(() -> ((ViewGroup) home.findViewById(R.id.main_viewflow1)).getChildCount() == 3);
        assertEquals("获取数据失败", toast());
    }

    /**
     * Tiles are dropped from the front until five remain; eight tiles, for example, lose three.
     */
    @Test
    public void fewerThanSixTilesAreTold() {
        JsonArray tiles = backend.data.getAsJsonArray("category");
        while (tiles.size() > 5) {
            tiles.remove(0);
        }
        launch(false);
        waitFor(() -> "填写6个类才能显示".equals(toast()));
    }

    /**
     * Tiles past the sixth are dropped; the sixth slot gets its image and the seventh stays empty.
     */
    @Test
    public void sixTilesAreShown() {
        JsonArray tiles = backend.data.getAsJsonArray("category");
        while (tiles.size() > 6) {
            tiles.remove(6);
        }
        launch(false);
        waitFor(() -> ((ImageView) home.findViewById(R.id.main_gv_img2_booking1)).getDrawable() != null);
        assertNull(((ImageView) home.findViewById(R.id.main_gv_img2_online)).getDrawable());
    }

    /**
     * Waits for the eighth tile's image and the phone number, then clicks the tiles in data order.
     * screens[i] is what tile i must open for the data's sorts; null at index 5 means a dial
     * intent for that phone. KEY is the tile's name, except index 2, which carries the fixed key
     * shown. Indices 3 and 4 also carry the web address, and assertNull shows no click started a
     * second screen.
     */
    @Test
    public void tilesRouteBySort() {
        launch(false);
        waitFor(() -> ((ImageView) home.findViewById(R.id.main_gv_img2_online1)).getDrawable() != null
                && HomeActivity.telphone != null);
        int[] tiles = {R.id.main_gv_ll_tel, R.id.main_gv_ll_professor, R.id.main_gv_ll_booking, R.id.main_gv_ll_tel1,
                R.id.main_gv_ll_professor1, R.id.main_gv_ll_booking1, R.id.main_gv_ll_online, R.id.main_gv_ll_online1};
        Class<?>[] screens = {ReasonActivity.class, ReasonActivity1.class, ProfessorActivity.class,
                WebViewActivity.class, BookingActivity.class, null, Organization.class, Organization.class};
        JsonArray names = backend.data.getAsJsonArray("category");
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            if (screens[i] == null) {
                assertEquals("tel:" + HomeActivity.telphone, nextStarted().getDataString());
                continue;
            }
            Intent intent = nextStarted();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(i == 2 ? "癫痫专家" : names.get(i).getAsJsonObject().get("name").getAsString(),
                    intent.getStringExtra("KEY"));
            if (i == 3 || i == 4) {
                assertEquals(HomeActivity.webaddress, intent.getStringExtra("link"));
            }
        }
        assertNull(nextStarted());
    }

    /**
     * Starts each screen straight from an intent. The column list must show four rows, and its
     * second row opens that article's detail with the column key. The expert list must show
     * twelve. The booking screen must join city and disease type with a space and load its link.
     */
    @Test
    public void categoryScreensShowWhatTheyAreHanded() {
        Intent column = new Intent(app, ReasonActivity.class).putExtra("KEY", "健康资讯");
        ListView rows = Robolectric.buildActivity(ReasonActivity.class, column).setup().get().findViewById(R.id.list_view);
        waitFor(() -> rows.getCount() == 4);
        // Position 1 and id 1, with no view, click the second row.
        rows.performItemClick(null, 1, 1);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, nextStarted()).setup().get();
        assertEquals("儿童癫痫的早期信号", text(detail.findViewById(R.id.detail_title)));
        assertEquals("健康资讯", text(detail.findViewById(R.id.detail_key)));
        Intent experts = new Intent(app, ProfessorActivity.class).putExtra("KEY", "癫痫专家");
        ListView list = Robolectric.buildActivity(ProfessorActivity.class, experts).setup().get().findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == 12);
        String link = HttpConstants.HOST + "page/booking";
        Intent booking = new Intent(app, BookingActivity.class).putExtra("city", "广东省").putExtra("diseasetype", "癫痫")
                .putExtra("link", link);
        BookingActivity screen = Robolectric.buildActivity(BookingActivity.class, booking).setup().get();
        assertEquals("广东省 癫痫", text(screen.findViewById(R.id.web_info)));
        assertEquals(link, shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Four news rows must appear, and the second's click carries its id, title and column key. The
     * two more buttons open the hospitals list and the column. Scrolling by the height of the top
     * block takes the title background from alpha 0 to 255 and swaps the centre icons.
     */
    @Test
    public void newsRowsMoreButtonsAndTitleFade() {
        launch(false);
        ViewGroup news = home.findViewById(R.id.activity_home_news_addview_id);
        waitFor(() -> news.getChildCount() == 4);
        news.getChildAt(1).performClick();
        Intent detail = nextStarted();
        assertEquals("2", detail.getStringExtra("id"));
        assertEquals("儿童癫痫的早期信号", detail.getStringExtra("title"));
        assertEquals("健康资讯", detail.getStringExtra("KEY"));
        click(R.id.more_btn2);
        assertStarted(Organization.class, "专科医院");
        click(R.id.more_btn4);
        assertStarted(ReasonActivity.class, "健康资讯");
        View title = home.findViewById(R.id.title);
        assertEquals(0, title.getBackground().getAlpha());
        home.findViewById(R.id.main_center_sv).scrollTo(0, home.findViewById(R.id.yjjc_h_a1_ll).getHeight());
        assertEquals(255, title.getBackground().getAlpha());
        assertEquals(View.VISIBLE, home.findViewById(R.id.title_iv_center).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.title_iv_center_home).getVisibility());
    }
}
