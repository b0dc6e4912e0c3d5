package at.dorletra.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.android.Facebook;

public class SessionRestorer {
	
	/**
	 * A missing token is passed on as null and a missing expiry as 0. The return value is
	 * facebook.isSessionValid() after both are set.
	 */
	public static boolean restoreSession(Facebook facebook, Context context) {

		SharedPreferences sharedPrefs = context.getSharedPreferences(
				"facebook-session", Context.MODE_PRIVATE);
		facebook.setAccessToken(sharedPrefs.getString("access_token", null));
		facebook.setAccessExpires(sharedPrefs.getLong("expires_in", 0));

		return facebook.isSessionValid();
	}
	
}
