/*
 * Worker thread for a single request. run executes the request through the requester's
 * HttpTransport. It hands the response string, or the caught exception, to the callback together
 * with the caller's tag. Both callbacks run on this thread, not on the UI thread.
 */
package com.selmevik;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class RequestThread extends Thread {
    final AsyncRequester requester;
    final String url;
    final Bundle params;
    final String method;
    final ResponseCallback callback;
    final Object tag;

    RequestThread(AsyncRequester requester,
                  String url,
                  Bundle params,
                  String method,
                  ResponseCallback callback,
                  Object tag) {
        this.requester = requester;
        this.url = url;
        this.params = params;
        this.method = method;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void run() {
        try {
            String response = requester.httpClient.execute(this.url, this.params, this.method);
            this.callback.onResponse(response, this.tag);
        } catch (FileNotFoundException e) {
            this.callback.onError(e, this.tag);
        } catch (MalformedURLException e) {
            this.callback.onError(e, this.tag);
        } catch (IOException e) {
            this.callback.onError(e, this.tag);
        }
    }
}
