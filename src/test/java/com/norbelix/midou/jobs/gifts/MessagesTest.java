/*
 * Checks private messages through the screens and through the records they write to the backend's
 * talk table. The first test seeds a conversation sent by user 2 to user 1, logs in as user 1,
 * opens the conversation from the menu's private-letter list and answers it. The second test
 * writes from a teacher's home as a guest, logs in on the LoginActivity it is sent to, and then
 * sends from the same still-open screen. It then consults an institution, where an over-long text
 * is refused before a short one goes through. The text helper reads a TextView's string by view
 * id.
 */
package com.norbelix.midou.jobs.gifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norbelix.midou.R;
import com.norbelix.midou.activitys.InstitutionHomeActivity;
import com.norbelix.midou.activitys.LoginActivity;
import com.norbelix.midou.activitys.MyHomeActivity;
import com.norbelix.midou.activitys.MyPrivateLetterActivity;
import com.norbelix.midou.activitys.SendMessageActivity;
import com.norbelix.midou.util.SocialApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Private-message conversations, sending one from a user's home and consulting an institution. */
public class MessagesTest extends GiftsBase {

    /**
     * Casts the found view to TextView, so an id of another view type throws ClassCastException.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void conversationsListTheOtherPartyAndAnswerIt() throws Exception {
        JSONObject talk = new JSONObject();
        talk.put("user1", "2");
        talk.put("user2", "1");
        talk.put("content", "作品很棒");
        talk.put("uploadDate", "2015-07-01 10:00:00");
        talk.put("markDate", "2015-07-01 10:00:00");
        // user1 is the writer and user2 the receiver: the teacher, user 2, wrote to user 1, the
        // account logged in below.
        backend.insert("talk", talk);
        login("talent@example.com");
        menu(R.id.privateLetter);
        MyPrivateLetterActivity letters = follow(main, MyPrivateLetterActivity.class);
        ListView list = (ListView) letters.findViewById(R.id.mailList);
        waitFor("conversations", () -> rows(list) == 1);

        list.performItemClick(null, 1, 0);
        SendMessageActivity answer = follow(letters, SendMessageActivity.class);
        // The answer is addressed to the other party of the conversation, the teacher.
        assertEquals("发给：王老师", text(answer, R.id.sendTo));
        ((EditText) answer.findViewById(R.id.content)).setText("谢谢老师");
        answer.findViewById(R.id.send).performClick();
        waitFor("sent", answer::isFinishing);
        JSONObject sent = backend.find("talk", t -> "谢谢老师".equals(t.getString("content"))).get(0);
        assertEquals("2", sent.getString("user2"));
        // The reply carries the conversation's markDate over unchanged instead of taking a new
        // time.
        assertEquals("2015-07-01 10:00:00", sent.getString("markDate"));
    }

    @Test
    public void writeFromAUsersHomeAsAGuestThenConsultAnInstitution() throws Exception {
        // a guest writes from a teacher's home and is asked to log in before it is sent
        MyHomeActivity teacher = open(MyHomeActivity.class, new Intent().putExtra("isOwn", false).putExtra("userId", "2").putExtra("type", 2));
        waitFor("teacher", () -> text(teacher, R.id.nickName).equals("王老师"));
        teacher.findViewById(R.id.mail).performClick();
        SendMessageActivity mail = follow(teacher, SendMessageActivity.class);
        assertEquals("发给：王老师", text(mail, R.id.sendTo));
        ((EditText) mail.findViewById(R.id.content)).setText("老师好");
        mail.findViewById(R.id.send).performClick();
        LoginActivity login = follow(mail, LoginActivity.class);
        ((EditText) login.findViewById(R.id.phoneNumber)).setText("talent@example.com");
        EditText password = (EditText) login.findViewById(R.id.password);
        password.requestFocus();
        password.setText("123456");
        login.findViewById(R.id.loginButton).performClick();
        waitFor("login", SocialApi::isLoggedIn);
        // The mail screen stayed open behind the login, so its typed text is still there and this
        // press sends it.
        mail.findViewById(R.id.send).performClick();
        waitFor("sent", mail::isFinishing);
        JSONObject sent = backend.find("talk", t -> "老师好".equals(t.getString("content"))).get(0);
        assertEquals("1", sent.getString("user1"));
        assertEquals("2", sent.getString("user2"));

        InstitutionHomeActivity home = open(InstitutionHomeActivity.class,
                new Intent().putExtra("mAuthorId", "3").putExtra("organizationCode", "ORG-0001"));
        waitFor("institution", () -> text(home, R.id.institutionName).equals("彩虹画室"));
        home.findViewById(R.id.consult).performClick();
        SendMessageActivity consult = follow(home, SendMessageActivity.class);
        assertEquals("发给：彩虹画室", text(consult, R.id.sendTo));

        EditText content = (EditText) consult.findViewById(R.id.content);
        // A new char array is filled with '\0', so this gives a string of 101 copies of 画. That
        // length is refused with the send_mail toast, and the screen stays open.
        content.setText(new String(new char[101]).replace('\0', '画'));
        consult.findViewById(R.id.send).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.send_mail), toast());
        assertFalse(consult.isFinishing());

        content.setText("想了解水彩课");
        consult.findViewById(R.id.send).performClick();
        waitFor("sent", consult::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.send_mail_scusess), toast());
        // Exactly one talk from user 1 to user 3, the institution's mAuthorId, must exist after
        // the short text is sent.
        assertTrue(backend.find("talk", t -> "1".equals(t.getString("user1")) && "3".equals(t.getString("user2"))).size() == 1);
    }
}
