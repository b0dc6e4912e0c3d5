/*
 * Stand-in for the Facebook SDK's Facebook session object and its DialogListener; sign-in is not
 * rebuilt. It keeps the app id, token and expiry, authorizing completes at once with a local
 * token, and as the transport of AsyncRequester it answers each graph request from its own input
 * (path, method and parameters) without any network.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selmevik.HttpTransport;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class Facebook implements HttpTransport {
    /**
     * Completion, Facebook error, dialog error and cancel of an authorization.
     */
    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError error);

        void onError(DialogError error);

        void onCancel();
    }

    private static final long SESSION_MILLIS = 60 * 60 * 1000L;

    private final String appId;
    private String accessToken;
    private long accessExpires;

    public Facebook(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * A session is valid with a token that has not expired; an expiry of 0 never expires.
     */
    public boolean isSessionValid() {
        return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccessExpires(long accessExpires) {
        this.accessExpires = accessExpires;
    }

    /**
     * The activity and permissions are ignored; the SDK's authorize instead opens the Facebook app
     * or a login dialog that asks the user for them.
     */
    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        accessToken = "local-" + appId;
        accessExpires = System.currentTimeMillis() + SESSION_MILLIS;
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        values.putString("expires_in", String.valueOf(SESSION_MILLIS / 1000));
        listener.onComplete(values);
    }

    /**
     * Authorizing never leaves the app here, so no result is pending.
     */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public String execute(String url, Bundle params, String method) throws IOException {
        try {
            JSONObject answer = new JSONObject();
            answer.put("path", url);
            answer.put("method", method);
            for (String key : params.keySet()) {
                Object value = params.get(key);
                answer.put(key, value instanceof byte[] ? describe((byte[]) value) : String.valueOf(value));
            }
            return answer.toString();
        } catch (JSONException exception) {
            throw new IOException(exception);
        }
    }

    /**
     * Byte parameters are reported only by type and length, where the SDK would upload the bytes
     * themselves.
     */
    private static String describe(byte[] data) {
        boolean jpeg = data.length > 1 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8;
        return (jpeg ? "image/jpeg, " : "application/octet-stream, ") + data.length + " bytes";
    }
}
