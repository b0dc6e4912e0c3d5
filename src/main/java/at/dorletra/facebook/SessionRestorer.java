package at.dorletra.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionRestorer {
	
	/**
	 * A missing token is passed on as null and a missing expiry as 0. The return value is
	 * facebook.a() after both are set.
	 */
	public static boolean restoreSession(com.a.a.e facebook, Context context) {

		SharedPreferences sharedPrefs = context.getSharedPreferences(
				"facebook-session", Context.MODE_PRIVATE);
		facebook.a(sharedPrefs.getString("access_token", null));
		facebook.a(sharedPrefs.getLong("expires_in", 0));

		return facebook.a();
	}
	
}
