/*
 * Tests the thread-pool helpers: a task's compute runs on a worker and its result is delivered on
 * the main thread; invalid pool sizes throw; and the bounded executor keeps tasks that do not fit
 * in its queue and still runs every one in submission order. Robolectric's main looper runs posted
 * work only when idled, so the first test idles it in a polling loop.
 */
package com.base.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreadPoolTest {

    @Test
    public void computeRunsOnWorkerAndResultIsDeliveredOnMainThread() throws Exception {
        // One-element arrays act as mutable holders that the anonymous task can write into.
        final Thread[] threads = new Thread[2];
        final Object[] delivered = new Object[1];
        ThreadPool pool = ThreadPool.createFixed(1);
        pool.submit(new PoolTask() {
            public Object compute() {
                threads[0] = Thread.currentThread();
                return "done";
            }

            protected void deliver(Object result) {
                threads[1] = Thread.currentThread();
                delivered[0] = result;
            }
        });
        // Delivery is posted to the main looper, which runs only when idled here; the loop gives
        // up after five seconds and lets the assertions report the failure.
        long end = System.currentTimeMillis() + 5000;
        while (delivered[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("done", delivered[0]);
        assertSame(Looper.getMainLooper().getThread(), threads[1]);
        // Proves compute did not run on the main thread.
        assertNotSame(threads[1], threads[0]);
    }

    @Test
    public void invalidSizesAreRejected() {
        try {
            // A fixed pool of zero threads must throw.
            ThreadPool.createFixed(0);
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            // So must a cached pool whose first size argument exceeds the second.
            ThreadPool.createCached(3, 2);
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void boundedQueueKeepsOverflowAndRunsItInOrder() throws Exception {
        ExecutorService executor = BoundedExecutor.newExecutor(1, 1, 1000);
        // Holds every task inside run until the queue size has been checked, so none can finish
        // early.
        final CountDownLatch gate = new CountDownLatch(1);
        final CountDownLatch done = new CountDownLatch(4);
        final List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
        for (int i = 0; i < 4; i++) {
            final int n = i;
            executor.execute(new Runnable() {
                public void run() {
                    try {
                        gate.await();
                    } catch (InterruptedException e) {
                    }
                    // The synchronized list records completion order from the worker threads.
                    order.add(n);
                    done.countDown();
                }
            });
        }
        // one running, one in the queue of size maxSize, two kept in the overflow list
        assertEquals(1, ((ThreadPoolExecutor) executor).getQueue().size());
        gate.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The two overflow tasks run after the queued one, in the order they were submitted.
        assertEquals(java.util.Arrays.asList(0, 1, 2, 3), order);
    }
}
