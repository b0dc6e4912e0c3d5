/*
 * Response callback for the me request; the raw response is logged and broadcast with the me Graph
 * URL, so receivers get the same action they get after a photo upload.
 */
package at.dorletra.facebook;

import android.util.Log;

//********************************************************************************
//** REQUEST LISTENER
//*******************************************************************************
class UserInfoRequestListener extends FacebookErrorLogger {
	final FacebookSharer sharer;
	
	// Needed to have access to outside methods
	final FacebookSharer owner;
	
	UserInfoRequestListener(FacebookSharer from, FacebookSharer owner) {
		this.sharer = from;
		this.owner = owner;
	}
	
	@Override
	public void onResponse(final String response, Object state) {
		Log.d("SHARE", "user error: "+response);
		owner.broadcastResult("https://graph.facebook.com/me", response);
	}
}// end request listener
