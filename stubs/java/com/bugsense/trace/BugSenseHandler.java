/*
 * Stand-in for BugSense's BugSenseHandler, the crash reporter: it logs its setup, breadcrumbs and
 * caught exceptions under the tag "CrashReporter" instead of sending them.
 */
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public final class BugSenseHandler {
    /**
     * Ignores apiKey, which the real handler uses to send reports.
     */
    public static void initAndStartSession(Context context, String apiKey) {
        Log.i("CrashReporter", "setup for " + context.getPackageName());
    }

    public static void leaveBreadcrumb(String breadcrumb) {
        Log.i("CrashReporter", breadcrumb);
    }

    public static void sendException(Exception exception) {
        Log.e("CrashReporter", "caught", exception);
    }
}
