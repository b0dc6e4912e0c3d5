/*
 * Stand-in for the session analytics that the app calls as com.b.a.a_2: it logs session starts
 * and ends under the tag "SessionAnalytics".
 */
package com.b.a;

import android.content.Context;
import android.util.Log;

public final class a_2 {
    public static void a(Context context, String apiKey) {
        Log.i("SessionAnalytics", "start " + context.getClass().getName());
    }

    public static void a(Context context) {
        Log.i("SessionAnalytics", "end " + context.getClass().getName());
    }
}
