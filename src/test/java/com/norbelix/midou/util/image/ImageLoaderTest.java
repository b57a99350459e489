/*
 * Tests ImageLoader and BitmapDiskCache against a loopback HttpServer that serves one 600 × 300
 * PNG for every path and counts requests in hits, so each test can tell network loads from cache
 * loads. A fresh server on a free port is started before each test and stopped after it. The
 * helper await pumps the main looper until an ImageView gets a drawable.
 */
package com.norbelix.midou.util.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.norbelix.midou.util.BitmapDiskCache;
import com.norbelix.midou.util.ImageLoadListener;
import com.norbelix.midou.util.StringUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private HttpServer server;
    /**
     * Incremented on the server's thread and read on the test thread, hence atomic.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private String url;

    @Before
    public void serveImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An image twice as wide as it is tall, so that scaling shows in both dimensions.
        ImageIO.write(new BufferedImage(600, 300, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/head.png";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static BitmapDrawable await(ImageView view) throws InterruptedException {
        // Polls up to 500 times at 10 ms with the main looper idled each pass; it returns null if
        // nothing was shown, which the caller asserts against.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (BitmapDrawable) view.getDrawable();
    }

    @Test
    public void displaysUrlOffMainThreadThenFromCache() throws Exception {
        ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication(), 240);
        ImageView first = new ImageView(RuntimeEnvironment.getApplication());
        loader.displayImage(url, first);
        assertNull(first.getDrawable()); // nothing is fetched on the caller's thread
        BitmapDrawable shown = await(first);
        assertNotNull(shown);
        // The 600 × 300 picture is scaled by 0.8 so that its shorter side is 240, giving 480 ×
        // 240.
        assertEquals(240, shown.getBitmap().getHeight()); // scaled down to cover 240 x 240
        assertEquals(480, shown.getBitmap().getWidth());
        assertEquals(1, hits.get());

        ImageView second = new ImageView(RuntimeEnvironment.getApplication());
        // A new loader instance shows the picture with no request to the server, so the cache is
        // shared beyond one loader.
        new ImageLoader(RuntimeEnvironment.getApplication(), 240).display(url, second);
        assertNotNull(second.getDrawable()); // at once, from the cache
        assertEquals(1, hits.get());
    }

    @Test
    public void reusedViewKeepsTheLastUrl() throws Exception {
        ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication(), 480);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // While work is paused, the later request with an empty URL replaces the first for the
        // same view, so after resuming nothing is fetched and the view stays empty.
        loader.setPauseWork(true);
        loader.loadImage(url, view);
        loader.loadImage("", view);
        loader.setPauseWork(false);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.getDrawable());
        assertEquals(0, hits.get());
    }

    @Test
    public void diskCacheServesAPictureLoadedBefore() throws Exception {
        // The disk cache is exercised with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StringUtils.init();
        // Two rounds ask for the same URL, each with its own listener, waiting up to 5 seconds for
        // onLoaded.
        for (int i = 1; i <= 2; i++) {
            final AtomicReference<Bitmap> loaded = new AtomicReference<Bitmap>();
            BitmapDiskCache.getInstance().loadBitmap(url, new ImageLoadListener() {
                public boolean shouldLoad(String url) {
                    return false;
                }

                public void onLoaded(String url, Bitmap bitmap) {
                    loaded.set(bitmap);
                }
            });
            for (int wait = 0; wait < 500 && loaded.get() == null; wait++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(loaded.get());
        }
        assertEquals(2, hits.get()); // one load from the server (bounds, then pixels); the second from the disk
    }
}
