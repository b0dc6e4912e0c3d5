package at.dorletra.facebook;

import android.os.Bundle;
import android.widget.Toast;

/**
 * Success fetches user info through owner. Every other outcome shows a long toast on sharer's
 * activity. FacebookSharer passes itself as both sharer and owner.
 */
class LoginDialogListener implements com.a.a.g {
	
	final FacebookSharer sharer;
	
	// Needed to have access to outside methods
	final FacebookSharer owner;
	
	LoginDialogListener(FacebookSharer from, FacebookSharer owner) {
		this.sharer = from;
		this.owner = owner;
	}

	@Override
	public void a(Bundle values) {
			// This starts the "me" request, which ends in broadcastResult.
			owner.fetchUserInfo();
		
	}

	@Override
	public void a(com.a.a.h e) {
		Toast.makeText(sharer.activity,
				"Facebook error: " + e.getLocalizedMessage(), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void a(com.a.a.d e) {
		Toast.makeText(sharer.activity,
				"Facebook dialog error: " + e.getLocalizedMessage(),
				Toast.LENGTH_LONG).show();
	}

	/**
	 * The cancel callback also only shows a toast. LoginListeners is never notified from here.
	 */
	@Override
	public void a() {
		Toast.makeText(sharer.activity,
				"Facebook authorization cancelled.",
				Toast.LENGTH_LONG).show();
	}
}
