/*
 * Login dialog callback that carries a pending upload. On completion it uploads the stored image
 * and caption, then reports success to every login listener in LoginListeners; cancel, dialog
 * errors and Facebook errors all report failure with a message.
 */
package at.dorletra.facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

final class UploadAfterLoginListener implements Facebook.DialogListener {

	final FacebookSharer sharer;

	private String imagePath;

	private String caption ;
	public UploadAfterLoginListener(FacebookSharer facebookSharer, String imagePath, String caption) {
		this.sharer = facebookSharer;
		this.imagePath = imagePath;
		this.caption = caption;
	}

	@Override
	public void onCancel() {
		Log.d("SHARE", "UploadPhotoLoginDialogListener onCancel()");
		// alert user action canceled
		LoginListeners.notifyLoginFailed("Action Canceled");
	}

	@Override
	public void onComplete(Bundle values) {
		Log.d("SHARE", "UploadPhotoLoginDialogListener onComplete()");
		// The upload starts before the listeners hear of the login, but uploadPhoto only queues an
		// asynchronous request, so the success toast can appear before the upload ends.
		sharer.uploadPhoto(imagePath, caption);
		LoginListeners.notifyLoggedIn();
	}

	@Override
	public void onError(DialogError e) {
		Log.d("SHARE", "UploadPhotoLoginDialogListener onError() " + e.getMessage());
		LoginListeners.notifyLoginFailed(e.getMessage());
	}

	@Override
	public void onFacebookError(FacebookError e) {
		Log.d("SHARE", "UploadPhotoLoginDialogListener onFacebookError() " + e.getMessage());
		LoginListeners.notifyLoginFailed(e.getMessage());
	}

}
