/*
 * Shows a long toast on the sharer's activity for each login result and appends the failure
 * message, as in "Login Failed: Action Canceled".
 */
package at.dorletra.facebook;

import android.widget.Toast;

public class LoginToastListener implements LoginCallback {

	final FacebookSharer sharer;
				
	public LoginToastListener(FacebookSharer facebookSharer) {
		this.sharer = facebookSharer;
	}

	@Override
	public void onLoginSuccess() {
		Toast.makeText(sharer.activity, "You have logged in!", Toast.LENGTH_LONG).show();

	}

	@Override
	public void onLoginFailure(String errorMessage) {
		Toast.makeText(sharer.activity, "Login Failed: " + errorMessage, Toast.LENGTH_LONG).show();

	}

}
