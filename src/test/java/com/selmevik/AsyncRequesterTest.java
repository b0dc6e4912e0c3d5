/*
 * Checks that AsyncRequester runs a request through its HttpTransport away from the calling thread
 * and hands the outcome to the matching ResponseCallback method along with the caller's tag. A
 * fake transport picks its outcome from the URL: "down" throws IOException, "gone" throws
 * FileNotFoundException, and anything else echoes the method, the URL and the message parameter.
 * Each callback puts its kind, text, tag and thread into a blocking queue, which the test polls
 * before it makes the next request.
 */
package com.selmevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AsyncRequesterTest {
    /**
     * Holds at most four outcomes; add throws once the queue is full. The test polls after each
     * request, so only one outcome waits at a time.
     */
    private final BlockingQueue<Object[]> outcomes = new ArrayBlockingQueue<Object[]>(4);

    private final ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onResponse(String response, Object tag) {
            outcomes.add(new Object[] {"response", response, tag, Thread.currentThread()});
        }

        @Override
        public void onError(FileNotFoundException e, Object tag) {
            outcomes.add(new Object[] {"not found", e.getMessage(), tag, Thread.currentThread()});
        }

        @Override
        public void onError(MalformedURLException e, Object tag) {
            outcomes.add(new Object[] {"malformed", e.getMessage(), tag, Thread.currentThread()});
        }

        @Override
        public void onError(IOException e, Object tag) {
            outcomes.add(new Object[] {"io", e.getMessage(), tag, Thread.currentThread()});
        }
    };

    private final AsyncRequester requester = new AsyncRequester(new HttpTransport() {
        @Override
        public String execute(String url, Bundle params, String method) throws IOException {
            if (url.equals("down")) {
                throw new IOException("server down");
            }
            if (url.equals("gone")) {
                throw new FileNotFoundException("no such path");
            }
            return method + " " + url + " " + params.getString("message");
        }
    });

    @Test
    public void deliversTheAnswerOrTheErrorOnAnotherThread() throws Exception {
        Bundle params = new Bundle();
        params.putString("message", "hello");
        requester.request("me/feed", params, "POST", callback, "tag");
        // poll waits up to five seconds and returns null on timeout, and the index access then
        // fails the test.
        Object[] outcome = outcomes.poll(5, TimeUnit.SECONDS);
        assertEquals("response", outcome[0]);
        assertEquals("POST me/feed hello", outcome[1]);
        assertEquals("tag", outcome[2]);
        // Proves the callback ran on a thread other than the test's.
        assertNotSame(Thread.currentThread(), outcome[3]);

        requester.get("me", callback, null);
        // The expected "GET me null" means get sends GET with a params Bundle that has no message,
        // and string concatenation prints the missing value as null.
        assertEquals("GET me null", outcomes.poll(5, TimeUnit.SECONDS)[1]);

        requester.get("down", callback, null);
        outcome = outcomes.poll(5, TimeUnit.SECONDS);
        assertEquals("io", outcome[0]);
        assertEquals("server down", outcome[1]);

        requester.get("gone", callback, null);
        // FileNotFoundException is a subclass of IOException, so "not found" shows the more
        // specific onError overload must be chosen.
        assertEquals("not found", outcomes.poll(5, TimeUnit.SECONDS)[0]);
        // No second callback may have arrived for any request, though this only looks at that
        // moment.
        assertTrue(outcomes.isEmpty());
    }
}
