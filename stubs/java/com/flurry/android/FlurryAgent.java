/*
 * Stand-in for Flurry's FlurryAgent, the session analytics: it logs session starts and ends under
 * the tag "SessionAnalytics".
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    /**
     * Ignores apiKey; the real agent reports sessions.
     */
    public static void onStartSession(Context context, String apiKey) {
        Log.i("SessionAnalytics", "start " + context.getClass().getName());
    }

    public static void onEndSession(Context context) {
        Log.i("SessionAnalytics", "end " + context.getClass().getName());
    }
}
