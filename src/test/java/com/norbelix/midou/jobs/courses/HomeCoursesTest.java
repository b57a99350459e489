package com.norbelix.midou.jobs.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norbelix.midou.JobTestBase;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.InstitutionHomeActivity;
import com.norbelix.midou.activitys.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeCoursesTest extends JobTestBase {

    /** Job 55: the home tab fills its galleries and grids; the second ad (type 3) opens the institution. */
    @Test
    public void homeTab() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView home = (ListView) main.findViewById(R.id.homeListView);
        AdapterView<?> top = find(home, 0, R.id.ad), projects = find(home, 2, R.id.projectView);
        AdapterView<?> trials = find(home, 3, R.id.listView), second = find(home, 4, R.id.ad);
        AdapterView<?> naming = find(home, 5, R.id.listView);
        waitFor("home sections", () -> top.getCount() == 2 && second.getCount() == 1 && projects.getCount() == 2
                && trials.getCount() == 1 && naming.getCount() == 2);
        second.performItemClick(null, 0, 0);
        assertEquals(InstitutionHomeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    static AdapterView<?> find(ListView list, int header, int id) {
        return (AdapterView<?>) list.getAdapter().getView(header, null, list).findViewById(id);
    }
}
