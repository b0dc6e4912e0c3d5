/*
 * Performs one request from a URL, parameters and a method name, and returns the body or throws
 * IOException.
 */
package com.selmevik;

import android.os.Bundle;

import java.io.IOException;

/**
 * Sends one request for AsyncRequester and returns the response body.
 */
public interface HttpTransport {
    String execute(String url, Bundle params, String method) throws IOException;
}
