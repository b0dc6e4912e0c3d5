/*
 * Failures are split by exception type; FileNotFoundException and MalformedURLException extend
 * IOException, so the overload that is called depends on the static type of the argument.
 */
package com.selmevik;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Receives the outcome of an AsyncRequester request on the request's own thread, together with
 * the tag the request was made with.
 */
public interface ResponseCallback {
    void onResponse(String response, Object tag);

    void onError(FileNotFoundException e, Object tag);

    void onError(MalformedURLException e, Object tag);

    void onError(IOException e, Object tag);
}
