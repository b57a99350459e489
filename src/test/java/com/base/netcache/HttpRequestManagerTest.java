/*
 * Runs HttpRequestManager against an HttpServer on a free loopback port and checks what reaches
 * the callback. The callback turns each call into a short string on a blocking queue, so each test
 * reads the events in arrival order, whichever thread delivered them. The server answers with the
 * current answer field, or echoes the raw query when there is one, which lets one handler serve
 * both the caching tests and the parameter-encoding test.
 */
package com.base.netcache;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads it while the test thread changes it
     * between requests.
     */
    private volatile String answer;
    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
    /**
     * Read through isNetworkAvailable; failedRequestGivesErrorStatus sets it to false to take the
     * offline path.
     */
    private boolean online = true;

    private final RequestCallback callback = new RequestCallback() {
        public void onNetworkResult(String url, Object tag, boolean lastResult, HttpResult result) {
            // Network events read as "net <lastResult> <status> <body>"; the body prints as null
            // when there is none.
            events.add("net " + lastResult + " " + result.getStatusCode() + " " + result.getBody());
        }

        public void onCacheLoaded(String url, Object tag, HttpResult result) {
            events.add("cache " + result.getBody());
        }

        public boolean isNetworkAvailable() {
            return online;
        }

        public boolean interceptRequest(String url, Object tag) {
            return false;
        }
    };

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    private String startServer() throws IOException {
        // Port 0 lets the system pick a free port, so tests never collide on a fixed one.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/data", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                // Echoing the raw query exactly as received lets the caller decode it and see how
                // the parameters were encoded on the wire.
                byte[] body = (query == null ? answer : query).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/data";
    }

    private String next() throws InterruptedException {
        // Returns null after ten seconds, so a missing callback fails the following assertEquals
        // instead of hanging the test.
        return events.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void answersAreCachedAndTheCacheIsReportedFirst() throws Exception {
        String url = startServer();
        HttpRequestManager manager = new HttpRequestManager();
        answer = "{\"v\":\"一\"}";
        manager.submit(url, "t", null, false, RuntimeEnvironment.getApplication(), callback);
        // With an empty cache only the network event arrives, with lastResult true.
        assertEquals("net true 200 {\"v\":\"一\"}", next());
        NetCacheDatabase cache = NetCacheDatabase.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("{\"v\":\"一\"}", cache.loadCache(url).content);

        // same answer: cache first, then the final network result
        manager.submit(url, "t", null, false, RuntimeEnvironment.getApplication(), callback);
        // Once the answer is cached, the cached body arrives before the network event; with an
        // unchanged answer the network event carries lastResult false.
        assertEquals("cache {\"v\":\"一\"}", next());
        assertEquals("net false 200 {\"v\":\"一\"}", next());

        // changed answer replaces the cached one
        answer = "{\"v\":\"二\"}";
        manager.submit(url, "t", null, true, RuntimeEnvironment.getApplication(), callback);
        assertEquals("cache {\"v\":\"一\"}", next());
        assertEquals("net true 200 {\"v\":\"二\"}", next());
        assertEquals("{\"v\":\"二\"}", cache.loadCache(url).content);
    }

    @Test
    public void failedRequestGivesErrorStatus() throws Exception {
        // Binding to port 0 and closing at once yields a loopback port with nothing listening, so
        // the connection fails.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        String url = "http://127.0.0.1:" + socket.getLocalPort() + "/data";
        socket.close();
        HttpRequestManager manager = new HttpRequestManager();
        manager.submit(url, "t", null, false, null, callback);
        // A refused connection is expected as status 404, and the same request while offline as
        // -1, both with no body.
        assertEquals("net false 404 null", next());

        online = false;
        manager.submit(url, "t", null, false, null, callback);
        assertEquals("net false -1 null", next());
    }

    @Test
    public void getSendsEachValueWhole() throws Exception {
        String url = startServer();
        HttpResult result = HttpRequestManager.get(url,
                Collections.<NameValuePair>singletonList(new BasicNameValuePair("q", "小 a&b=c")));
        String[] pairs = ((String) result.getBody()).split("&");
        assertEquals(1, pairs.length);
        assertEquals("q=小 a&b=c", URLDecoder.decode(pairs[0], "UTF-8"));
    }
}
