/*
 * Drives the place-picking screen under Robolectric. A fixed city, street and coordinates are put
 * into the location manager before the screen is built, and the test waits for the two nearby
 * rows. A keyword search then replaces those rows, and clicking a row ends the screen with an OK
 * result that carries the address. The after-hook clears the static location so it does not carry
 * over between tests. The second test checks that a blank keyword adds nothing to the server log,
 * and that an unreachable map service keeps the old rows and shows the host in the status.
 */
package com.evsalia.secretchat.dating;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evsalia.secretchat.R;
import com.evsalia.secretchat.view.activity.dating.SearchPlaceActivity;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import standin.AppServer;

/**
 * Pick a place: located in a city, places of my street, then a keyword search there, then a pick.
 */
public class SearchPlaceTest extends DatingAppTest {

    @After
    public void forgetLocation() {
        // The location lives in static state on the manager, so it would otherwise still be set
        // for the next test class that builds a screen.
        TencentLocationManager.clearLocation();
    }

    private SearchPlaceActivity open() throws Exception {
        // The screen's location row is later expected to read "39.9339,116.4547", which is exactly
        // these coordinates joined by a comma.
        TencentLocationManager.setLocation("北京市", "北京市", "三里屯路", 39.9339, 116.4547);
        SearchPlaceActivity places = Robolectric.buildActivity(SearchPlaceActivity.class).setup().get();
        // Two nearby rows is the loaded state that both tests start from, and the second test
        // compares against it.
        await(() -> rows(places, R.id.dating_place_rows).getChildCount() == 2);
        return places;
    }

    private static String row(ViewGroup rows, int index) {
        return ((TextView) rows.getChildAt(index)).getText().toString();
    }

    @Test
    public void locatesSearchesByKeywordInTheCityAndPicks() throws Exception {
        SearchPlaceActivity places = open();
        ViewGroup rows = rows(places, R.id.dating_place_rows);
        assertEquals("39.9339,116.4547", text(places, R.id.dating_place_location));
        assertEquals("三里屯太古里\n北京市朝阳区三里屯路19号", row(rows, 0));
        ((EditText) places.findViewById(R.id.dating_place_keyword)).setText("羽毛球馆");
        places.findViewById(R.id.dating_place_search).performClick();
        await(() -> row(rows, 0).startsWith("朝阳公园"));
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(places).getResultCode());
        assertEquals("朝阳公园羽毛球馆", shadowOf(places).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void anEmptyKeywordSendsNothingAndAnUnreachableServiceShowsTheError() throws Exception {
        SearchPlaceActivity places = open();
        // This snapshot of the request log lets the test show that a whitespace-only keyword
        // produced no new request.
        int calls = server.log.size();
        ((EditText) places.findViewById(R.id.dating_place_keyword)).setText("  ");
        places.findViewById(R.id.dating_place_search).performClick();
        await(() -> true);
        assertEquals(calls, server.log.size());
        assertEquals(2, rows(places, R.id.dating_place_rows).getChildCount());

        // The map service address is pointed at loopback port 1, so the search is expected to
        // fail. The status must then name that host, and the two earlier rows must stay.
        System.setProperty(AppServer.TMAP, "http://127.0.0.1:1/");
        ((EditText) places.findViewById(R.id.dating_place_keyword)).setText("火锅");
        places.findViewById(R.id.dating_place_search).performClick();
        await(() -> text(places, R.id.dating_place_status).contains("127.0.0.1"));
        assertEquals(2, rows(places, R.id.dating_place_rows).getChildCount());
    }
}
