/*
 * Response callback for a photo upload; on success the raw response is broadcast with the
 * me/photos Graph URL, and errors are only logged by FacebookErrorLogger.
 */
package at.dorletra.facebook;

import android.util.Log;

class PhotoUploadRequestListener extends FacebookErrorLogger {
	final FacebookSharer sharer;
	
	// Needed to have access to outside methods
	final FacebookSharer owner;
	
	PhotoUploadRequestListener(FacebookSharer from, FacebookSharer owner) {
		this.sharer = from;
		this.owner = owner;
	}

	@Override
	public void onResponse(String response, Object  state) {
		
		Log.d("SHARE", "image posted");
		owner.broadcastResult("https://graph.facebook.com/me/photos", response);
		 
	}
	
}// end request listener
