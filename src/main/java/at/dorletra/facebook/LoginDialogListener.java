/*
 * Dialog callback for a plain authorize. Completion starts a user info request on owner, and
 * Facebook errors, dialog errors and cancel each show a long toast on the sharer's activity;
 * unlike UploadAfterLoginListener, it does not notify LoginListeners.
 */
package at.dorletra.facebook;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

class LoginDialogListener implements Facebook.DialogListener {
	
	final FacebookSharer sharer;
	
	// Needed to have access to outside methods
	final FacebookSharer owner;
	
	LoginDialogListener(FacebookSharer from, FacebookSharer owner) {
		this.sharer = from;
		this.owner = owner;
	}

	@Override
	public void onComplete(Bundle values) {
			// The values bundle is not read; the outcome reaches callers only through the later
			// broadcast.
			owner.fetchUserInfo();
		
	}

	@Override
	public void onFacebookError(FacebookError e) {
		Toast.makeText(sharer.activity,
				"Facebook error: " + e.getLocalizedMessage(), Toast.LENGTH_LONG)
				.show();
	}

	@Override
	public void onError(DialogError e) {
		Toast.makeText(sharer.activity,
				"Facebook dialog error: " + e.getLocalizedMessage(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(sharer.activity,
				"Facebook authorization cancelled.",
				Toast.LENGTH_LONG).show();
	}
}
