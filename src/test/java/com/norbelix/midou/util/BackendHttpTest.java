/*
 * Runs the app's HTTP client code against the backend that JobTestBase holds in `backend`, reading
 * that backend's tables and base address directly. The helper `call` posts name and value pairs
 * through HttpRequestHelper, then pumps the main looper until the callback has answered, so each
 * test can read a parsed BaseResultJson in order. The tests cover registration and login codes, a
 * multipart upload that is then fetched back, paging of works newest first, the SMS client's
 * stored text, and the result given when nothing listens at the server address.
 */
package com.norbelix.midou.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.base.netcache.RequestParams;
import com.base.util.PasswordEncoder;
import com.norbelix.midou.JobTestBase;
import com.norbelix.midou.entitys.BaseResultJson;
import com.norbelix.midou.entitys.ShareInfo;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app's HTTP layer (HttpRequestHelper, RequestParams, SmsClient) against the in-process backend stand-in. */
public class BackendHttpTest extends JobTestBase {
    /** Posts through HttpRequestHelper and waits for the callback on the main thread. */
    private BaseResultJson call(String endpoint, String... pairs) throws InterruptedException {
        // The pairs are read as alternating name and value, so their count must be even; with an
        // odd count pairs[i + 1] runs past the end and throws.
        List params = new ArrayList();
        for (int i = 0; i < pairs.length; i += 2) {
            params.add(new BasicNameValuePair(pairs[i], pairs[i + 1]));
        }
        // One-element arrays let the anonymous callback hand its values back, because it can only
        // capture effectively final locals.
        final BaseResultJson[] answer = new BaseResultJson[1];
        final boolean[] ok = new boolean[1];
        HttpRequestHelper.postRequest(RuntimeEnvironment.getApplication(), endpoint, params, new ResultCallback() {
            public void onResult(BaseResultJson result, boolean success, Object data) {
                answer[0] = result;
                ok[0] = success;
            }

            // A result counts as a success exactly when its status is 0, which the assertion after
            // the wait checks against the flag passed to onResult.
            public boolean verifyResult(BaseResultJson result, Object data) {
                return result.status == 0;
            }

            public boolean verifyInput(String url, Object data) {
                return false;
            }
        });
        // Polls up to 500 times at 20 ms, about 10 seconds, idling the main looper on each pass so
        // that callbacks posted to it can run; the loop stops as soon as an answer is set.
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback for " + endpoint, answer[0]);
        assertEquals(answer[0].status == 0, ok[0]);
        return answer[0];
    }

    private BaseResultJson register(String account) throws InterruptedException {
        // The password is encoded with PasswordEncoder here and in the logins below, so the same
        // plain text yields the same value to compare.
        return call("register.shtml", "userName", account, "nikeName", "小明", "registerType", "1", "password", PasswordEncoder.encode("secret"));
    }

    @Test
    public void registerAndLogin() throws Exception {
        BaseResultJson first = register("13800000001");
        assertEquals(0, first.status);
        com.alibaba.fastjson.JSONObject user = JSON.parseObject(first.data);
        assertEquals("小明", user.getString("nikeName"));

        // A second registration of the same account gives status 1 and error 9, the same code as a
        // wrong password at login.
        BaseResultJson again = register("13800000001");
        assertEquals(1, again.status);
        assertEquals(9, again.error);

        BaseResultJson good = call("login.shtml", "userName", "13800000001", "password", PasswordEncoder.encode("secret"), "token", "t1");
        assertEquals(0, good.status);
        // Login answers with the userId that registration gave.
        assertEquals(user.getString("userId"), JSON.parseObject(good.data).getString("userId"));

        BaseResultJson wrong = call("login.shtml", "userName", "13800000001", "password", PasswordEncoder.encode("other"));
        assertEquals(1, wrong.status);
        assertEquals(9, wrong.error);
    }

    @Test
    public void uploadedAvatarIsStoredAndServedAtTheAnsweredUrl() throws Exception {
        String userId = JSON.parseObject(register("a@example.com").data).getString("userId");
        // Copies a real PNG to a temporary file and keeps its bytes, so the served picture can be
        // compared byte for byte.
        File image = File.createTempFile("head", ".png");
        byte[] bytes = Files.readAllBytes(new File("stubs/server/art.png").toPath());
        Files.write(image.toPath(), bytes);

        RequestParams params = new RequestParams();
        params.put("imageType", "0");
        params.put("userId", userId);
        params.put("imageFileName", image.getName());
        params.putFile("image", image);
        // RequestParams.post answers with raw bytes, decoded here as UTF-8 JSON.
        JSONObject answer = new JSONObject(new String(params.post("http://203.0.113.10:8080/app/uploadPictrues.shtml"), "UTF-8"));
        assertEquals(answer.toString(), 0, answer.getInt("status"));
        String url = answer.getString("data");
        // The answered URL must lie under backend.base so that the next lines fetch it from the
        // same backend.
        assertTrue(url, url.startsWith(backend.base));

        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
        // The uploaded URL also becomes the user's headIconUrl as read back through scanOtherInfo.
        assertEquals(url, JSON.parseObject(call("scanOtherInfo.shtml", "userId", userId).data).getString("headIconUrl"));
    }

    @Test
    public void worksListIsPagedNewestFirst() throws Exception {
        String userId = JSON.parseObject(register("b@example.com").data).getString("userId");
        // Twelve works with ten rows a page give ten on page 1 and two on page 2.
        for (int i = 1; i <= 12; i++) {
            RequestParams params = new RequestParams();
            params.put("txtDescription", "work " + i);
            params.put("worksType", "2");
            params.put("worksTitle", "title " + i);
            params.put("userId", userId);
            JSONObject answer = new JSONObject(new String(params.post("http://203.0.113.10:8080/service/addSharing.shtml"), "UTF-8"));
            assertTrue(answer.getInt("data") > 0);
        }
        List first = call("sharingList.shtml", "userId", userId, "cuPage", "1", "row", "10").getListData(ShareInfo.class);
        List second = call("sharingList.shtml", "userId", userId, "cuPage", "2", "row", "10").getListData(ShareInfo.class);
        assertEquals(10, first.size());
        assertEquals(2, second.size());
        // Newest first: page 1 starts at work 12, and page 2 holds works 2 and 1, so its second
        // row is work 1.
        assertEquals("work 12", ((ShareInfo) first.get(0)).getDescription());
        assertEquals("work 1", ((ShareInfo) second.get(1)).getDescription());
    }

    @Test
    public void smsTextIsKeptByTheGateway() throws Exception {
        SmsClient.sendSms("user", "pwd", "13800000002", "验证码 4821", "", "");
        // The backend stores the text on another thread, so the sms table is polled, up to 250
        // times at 20 ms, rather than read at once.
        for (int i = 0; i < 250 && backend.table("sms").isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals("验证码 4821", backend.table("sms").get(0).getString("contents"));
    }

    @Test
    public void noServerGivesStatusOneAndErrorMinus200() throws Exception {
        int port;
        // Binding port 0 gets a free port; closing the socket leaves nothing listening there, so
        // any connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("midou.server", "http://127.0.0.1:" + port);
        BaseResultJson result = call("login.shtml", "userName", "x", "password", "y");
        assertEquals(1, result.status);
        // A failed connection still calls back, with status 1 and error -200, so the wait in call
        // ends.
        assertEquals(-200, result.error);
        assertFalse(result.status == 0);
    }
}
