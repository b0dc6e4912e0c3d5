/*
 * Stand-in for the crash reporter that the app calls as com.c.a.y: it logs its setup, breadcrumbs
 * and caught exceptions under the tag "CrashReporter" instead of sending them.
 */
package com.c.a;

import android.content.Context;
import android.util.Log;

public final class y {
    public static void a(Context context, String apiKey) {
        Log.i("CrashReporter", "setup for " + context.getPackageName());
    }

    public static void a(String breadcrumb) {
        Log.i("CrashReporter", breadcrumb);
    }

    public static void a(Exception exception) {
        Log.e("CrashReporter", "caught", exception);
    }
}
