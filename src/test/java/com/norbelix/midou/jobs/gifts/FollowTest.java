/*
 * Tests following users and institutions, the following list with unfollow, and the fans list with
 * follow-back. Follow rows are seeded and checked directly in the backend's follow table as pairs
 * of string ids, user 1 being the logged-in account. Screens are opened either through open with
 * explicit extras or from My home in the left menu. Network failure is simulated by pointing
 * midou.server at a closed port, and the follow buttons must stay usable afterwards.
 */
package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.AttentionListActivity;
import com.norbelix.midou.activitys.FansListActivity;
import com.norbelix.midou.activitys.InstitutionHomeActivity;
import com.norbelix.midou.activitys.MyHomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Follow a user or an institution, my following list and unfollow, my fans and follow back. */
public class FollowTest extends GiftsBase {

    /**
     * Ids are stored as strings, matching how following() compares them.
     */
    void follows(int userId, int otherId) {
        JSONObject f = new JSONObject();
        f.put("userId", String.valueOf(userId));
        f.put("otherId", String.valueOf(otherId));
        backend.insert("follow", f);
    }

    boolean following(int userId, int otherId) {
        // True when at least one follow row links userId to otherId; a duplicate row would still
        // count as one follow.
        return !backend.find("follow", f -> f.getString("userId").equals("" + userId) && f.getString("otherId").equals("" + otherId)).isEmpty();
    }

    InstitutionHomeActivity institution() throws Exception {
        // Institution 3's home needs both mAuthorId and organizationCode, and it counts as loaded
        // once its name text is non-empty.
        InstitutionHomeActivity home = open(InstitutionHomeActivity.class,
                new Intent().putExtra("mAuthorId", "3").putExtra("organizationCode", "ORG-0001"));
        waitFor("institution", () -> ((TextView) home.findViewById(R.id.institutionName)).getText().length() > 0);
        return home;
    }

    @Test
    public void followATeacherAndAnInstitution() throws Exception {
        login("talent@example.com");
        // Another user's home: isOwn false, user 2 and type 2, so a follow button is offered.
        MyHomeActivity teacher = open(MyHomeActivity.class, new Intent().putExtra("isOwn", false).putExtra("userId", "2").putExtra("type", 2));
        TextView fans = (TextView) teacher.findViewById(R.id.fans);
        // A fan count of "0" means the profile has arrived, so the follow tap cannot come before
        // the data.
        waitFor("teacher", () -> fans.getText().toString().equals("0"));
        teacher.findViewById(R.id.attentionbtn).performClick();
        waitFor("followed", () -> "关注成功!".equals(toast()));
        assertTrue(following(1, 2));
        // The fan count on screen has to go from 0 to 1 after the follow.
        assertEquals("1", fans.getText().toString());

        InstitutionHomeActivity home = institution();
        home.findViewById(R.id.attentionbtn).performClick();
        // The label comes from the string resource, so the check does not depend on the device
        // language.
        String followed = RuntimeEnvironment.getApplication().getString(R.string.already_attentionbtn);
        waitFor("institution followed", () -> followed.equals(((TextView) home.findViewById(R.id.attentionbtn)).getText().toString()));
        assertTrue(following(1, 3));

        // whom the teacher follows: each one can be followed from that list
        follows(2, 4);
        // The new user's generated id is read from the row insert returns, so the test does not
        // depend on which id the backend assigns.
        follows(2, backend.insert("user", JSONObject.parseObject("{nikeName:'小明'}")).getIntValue("id"));
        teacher.findViewById(R.id.attentionLayout).performClick();
        ListView list = (ListView) follow(teacher, AttentionListActivity.class).findViewById(R.id.attentionList);
        // childCount > 2 waits for the list to lay out the header plus both rows, since getChildAt
        // below reads on-screen views.
        waitFor("following", () -> rows(list) == 2 && list.getChildCount() > 2);
        // Child 0 is the header, so child 1 is the first followed user shown.
        list.getChildAt(1).findViewById(R.id.attentionbtn).performClick();
        waitFor("followed", () -> list.getChildAt(1).findViewById(R.id.already_attentionbtn).getVisibility() == View.VISIBLE);
        assertTrue(following(1, 4));
        followButtonsWork(list);
    }

    /** Follow tapped on a user's home whose profile has not come (the network is down) leaves the screen up. */
    @Test
    public void followTappedBeforeTheProfileComes() throws Exception {
        login("talent@example.com");
        System.setProperty("midou.server", "http://127.0.0.1:1");
        // With the server unreachable, the profile load fails and shows a failure toast, which the
        // next line waits for.
        MyHomeActivity teacher = open(MyHomeActivity.class, new Intent().putExtra("isOwn", false).putExtra("userId", "2").putExtra("type", 2));
        waitFor("no profile", () -> "获取数据失败".equals(toast()));
        teacher.findViewById(R.id.attentionbtn).performClick();
        // The tap must not close the screen when no profile is loaded.
        assertFalse(teacher.isFinishing());
    }

    @Test
    public void followingTwiceIsTold() throws Exception {
        // User 1 already follows 3, so the tap below should be refused by the server.
        follows(1, 3);
        login("talent@example.com");
        InstitutionHomeActivity home = institution();
        View button = home.findViewById(R.id.attentionbtn);
        button.performClick();
        waitFor("told", () -> "您已经关注了!".equals(toast()));
        // After the refusal the button stays enabled and no second follow row is added, leaving
        // one.
        assertTrue(button.isEnabled());
        assertEquals(1, backend.find("follow", f -> true).size());
    }

    MyHomeActivity myHome() throws Exception {
        // Logs in before the menu opens, so seeded follows must be inserted before calling this.
        login("talent@example.com");
        menu(R.id.myImage);
        return follow(main, MyHomeActivity.class);
    }

    @Test
    public void followingListUnfollowsAfterConfirming() throws Exception {
        follows(1, 2);
        follows(1, 3);
        MyHomeActivity home = myHome();
        home.findViewById(R.id.attentionLayout).performClick();
        AttentionListActivity attentions = follow(home, AttentionListActivity.class);
        ListView list = (ListView) attentions.findViewById(R.id.attentionList);
        waitFor("following", () -> rows(list) == 2);
        // Position 2 is the institution (id 3); it must start exactly one activity,
        // InstitutionHomeActivity, and the null check proves nothing else was started.
        list.performItemClick(null, 2, 0); // the institution opens its own home, and nothing else
        assertEquals(InstitutionHomeActivity.class.getName(), shadowOf(attentions).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(attentions).getNextStartedActivity());
        // Unfollowing asks first; only the dialog's ok sends the request, after which the list and
        // backend both drop to 1.
        list.getAdapter().getView(1, null, list).findViewById(R.id.cancelIterest).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ok);
        waitFor("unfollowed", () -> rows(list) == 1);
        assertEquals("取消关注成功!", toast());
        assertEquals(1, backend.find("follow", f -> true).size());
    }

    /** Every follow button shown in the list can be tapped. */
    static void followButtonsWork(ListView list) {
        // Starts at 1 to skip the header child; a follow button that is missing or hidden is
        // allowed, but a visible one must be enabled.
        for (int i = 1; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.attentionbtn);
            assertTrue(button == null || button.getVisibility() != View.VISIBLE || button.isEnabled());
        }
    }

    @Test
    public void fansListFollowsBack() throws Exception {
        // Users 2 and 4 follow user 1, so the fans list shows two rows.
        follows(2, 1);
        follows(4, 1);
        MyHomeActivity home = myHome();
        home.findViewById(R.id.fansLayout).performClick();
        FansListActivity fans = follow(home, FansListActivity.class);
        ListView list = (ListView) fans.findViewById(R.id.fansList);
        waitFor("fans", () -> rows(list) == 2 && list.getChildCount() > 2);
        View row = list.getChildAt(1); // as laid out on the screen
        assertEquals("王老师", ((TextView) row.findViewById(R.id.fansName)).getText().toString());
        // a first try fails on the network: the buttons stay there to try again
        String server = System.getProperty("midou.server");
        System.setProperty("midou.server", "http://127.0.0.1:1");
        row.findViewById(R.id.attentionbtn).performClick();
        // After the failure toast the buttons must still be enabled, or the retry could not be
        // tapped.
        waitFor("failed", () -> "关注失败!".equals(toast()));
        followButtonsWork(list);
        System.setProperty("midou.server", server);
        // The same row view is reused for the retry against the restored server.
        row.findViewById(R.id.attentionbtn).performClick();
        waitFor("followed back", () -> list.getChildAt(1).findViewById(R.id.already_attentionbtn).getVisibility() == View.VISIBLE);
        assertTrue(following(1, 2));
        followButtonsWork(list); // the other fan can be followed back too
    }
}
