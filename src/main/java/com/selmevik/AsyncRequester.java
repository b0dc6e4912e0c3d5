/*
 * Runs HTTP requests off the calling thread. Each call to request starts a new RequestThread,
 * which uses the shared HttpTransport and reports to the callback on that worker thread, together
 * with the caller's tag.
 */
package com.selmevik;

import android.os.Bundle;

public class AsyncRequester {
    HttpTransport httpClient;

    public AsyncRequester(HttpTransport httpClient) {
        this.httpClient = httpClient;
    }

    public void request(final String url,
                        final Bundle params,
                        final String method,
                        final ResponseCallback callback,
                        final Object tag) {
        new RequestThread(this, url, params, method, callback, tag).start();
    }

    public void get(final String url,
                    final ResponseCallback callback,
                    final Object tag) {
        // Passes an empty Bundle rather than null, so the transport always gets a parameter
        // object.
        this.request(url, new Bundle(), "GET", callback, tag);
    }
}
