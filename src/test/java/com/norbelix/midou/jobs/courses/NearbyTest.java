/*
 * Checks that the nearby screen lists people and institutions around the position the app reports.
 * The test seeds two users in the backend near a fixed point, sets the reported location through
 * system properties, and starts the main screen so the app saves that location. It then opens the
 * nearby screen, switches between its people and institution tabs, and checks the nearest entry
 * and the screen an institution row opens.
 */
package com.norbelix.midou.jobs.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.InstitutionHomeActivity;
import com.norbelix.midou.activitys.MainActivity;
import com.norbelix.midou.activitys.NearbyActivity;
import com.norbelix.midou.entitys.UserInfo;
import com.norbelix.midou.util.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NearbyTest extends CoursesTestBase {

    /** The location stand-in moves me to Shenzhen; nearby institutions and people come nearest first. */
    @Test
    public void nearby() throws Exception {
        // Both seeded users sit at 22.54/113.94 and the reported position is 22.53/113.93, only
        // 0.01 degree away in each direction (about 1.1 km in latitude), so they rank nearest on
        // either tab.
        backend.insert("user", JSONObject.parseObject("{nikeName:'near studio',userType:3,latitude:22.54,longitude:113.94}"));
        backend.insert("user", JSONObject.parseObject("{nikeName:'near talent',userType:1,latitude:22.54,longitude:113.94}"));
        login("talent@example.com");
        // The tencent.location.* system properties set the latitude, longitude and city code that
        // the app's location lookup returns.
        System.setProperty("tencent.location.latitude", "22.53");
        System.setProperty("tencent.location.longitude", "113.93");
        System.setProperty("tencent.location.citycode", "440305");
        // Starting the main screen triggers the location lookup, so it must run before the wait
        // below and before the nearby screen opens.
        Robolectric.buildActivity(MainActivity.class).setup();
        // stored by the replacement, then by the app once the answer is back
        waitFor("location stored", () -> backend.get("user", 1).getDoubleValue("latitude") == 22.53
                && AppState.currentUser.latitude == 22.53);
        Activity nearby = Robolectric.buildActivity(NearbyActivity.class).setup().get();
        ListView rows = (ListView) nearby.findViewById(R.id.list);
        // the people tab is shown selected on opening, so people are listed before any tap
        waitFor("people on opening", () -> rows.getAdapter().getCount() == 3);
        // Position 1 holds the first listed entry, so the nearest person is expected there.
        assertEquals("near talent", ((UserInfo) rows.getAdapter().getItem(1)).getNikeName());
        nearby.findViewById(R.id.nearby_institution).performClick();
        // The institution tab gives a different row count, so this wait only passes once the list
        // has reloaded after the tap.
        waitFor("institutions", () -> rows.getAdapter().getCount() == 4);
        assertEquals("near studio", ((UserInfo) rows.getAdapter().getItem(1)).getNikeName());
        // A tap on the institution row has to start InstitutionHomeActivity, which the shadow
        // records as the next started activity.
        rows.performItemClick(null, 1, 1);
        assertEquals(InstitutionHomeActivity.class.getName(),
                shadowOf(nearby).getNextStartedActivity().getComponent().getClassName());
        nearby.findViewById(R.id.nearby_people).performClick();
        waitFor("people", () -> rows.getAdapter().getCount() == 3);
        assertEquals("near talent", ((UserInfo) rows.getAdapter().getItem(1)).getNikeName());
    }
}
