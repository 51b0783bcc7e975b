/*
 * Checks how the device location shapes the home page. With a location, the backend receives one
 * client report, and the page lists two hospitals and shows the province. Without one, nothing is
 * reported and the defaults stay. The third test picks a city in CityListActivity and follows the
 * result back into the hospital row and the consult link.
 */
package com.sollevik.dxterminal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollevik.dxterminal.activity.CityListActivity;
import com.sollevik.dxterminal.activity.DetailActivity;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class LocationTest extends AppTestBase {
    /**
     * The scroll view's only child is the row holding one view per hospital, so its child count is
     * the number of hospitals shown.
     */
    private ViewGroup hospitals() {
        return (ViewGroup) ((HorizontalScrollView) home.findViewById(R.id.horizontallistview2)).getChildAt(0);
    }

    private String shownPlace() {
        return ((TextView) home.findViewById(R.id.show_tv1)).getText().toString();
    }

    @Test
    public void positionReachesTheHomePage() {
        launch(true);
        waitFor(() -> hospitals().getChildCount() == 2 && backend.clients.size() == 1);
        // The report is a map of 15 fields; the location that launch(true) gives puts the device
        // in 深圳市 at latitude 22.54.
        assertEquals(15, backend.clients.get(0).size());
        assertEquals("深圳市", backend.clients.get(0).get("city"));
        assertEquals("22.54", backend.clients.get(0).get("latitude"));
        // The label shows the province, not the city sent in the report.
        assertEquals("广东省", shownPlace());
        hospitals().getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("相关医院", detail.getStringExtra("KEY"));
    }

    @Test
    public void withoutFixTheHomePageKeepsItsDefaults() {
        launch(false);
        ViewGroup news = home.findViewById(R.id.activity_home_news_addview_id);
        waitFor(() -> news.getChildCount() == 4);
        assertTrue(backend.clients.isEmpty());
        assertEquals(0, hospitals().getChildCount());
        assertEquals("北京", shownPlace());
    }

    @Test
    public void citySwitchFollowsThePickedCity() {
        launch(true);
        // every reply for the fix in, so none of them lands after the picked city's
        ThreadPoolExecutor requests = (ThreadPoolExecutor) home.asyncHttpClient.getThreadPool();
        // ThreadPoolExecutor's task counts are only approximate, so their equality is polled
        // instead of being read once.
        waitFor(() -> hospitals().getChildCount() == 2 && requests.getCompletedTaskCount() == requests.getTaskCount());
        click(R.id.qiehuan_ll);
        Intent pick = nextStarted();
        // The picker is built by hand from the exact intent the home page started, and its list is
        // the first child of the content view.
        CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, pick).setup().get();
        ListView list = (ListView) ((ViewGroup) cities.findViewById(android.R.id.content)).getChildAt(0);
        // Picking row 0 makes the picker finish with result code 2. Robolectric does not route
        // results between activities built separately, so the test hands the result to the home
        // page itself.
        list.performItemClick(null, 0, 0);
        ShadowActivity picked = shadowOf(cities);
        assertTrue(cities.isFinishing());
        assertEquals(2, picked.getResultCode());
        shadowOf(home).receiveResult(pick, 2, picked.getResultIntent());
        // The label switches to the picked city at once, before any reply, while the hospital row
        // reloads asynchronously until its first name mentions 北京.
        assertEquals("北京", shownPlace());
        waitFor(() -> hospitals().getChildCount() == 2 && ((TextView) ((ViewGroup) hospitals().getChildAt(0))
                .getChildAt(1)).getText().toString().contains("北京"));
        // The consult link may still be the old one until its request answers, so each try taps
        // the ask tab, idles 400 ms and rereads the started intent until the link ends in the
        // Beijing page.
        waitFor(() -> {
            click(R.id.img_ask_page);
            idleFor(400);
            return nextStarted().getStringExtra("link").endsWith("/page/consult-beijing");
        });
    }
}
