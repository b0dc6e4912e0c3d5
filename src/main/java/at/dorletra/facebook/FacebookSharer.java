/*
 * Shares images to Facebook for an activity. The constructor picks an app id from the package
 * name, restores the saved session and registers listeners in the static LoginListeners lists,
 * which release has to undo. uploadImage uploads at once when the session is valid; otherwise it
 * authorizes first and lets UploadAfterLoginListener call uploadPhoto. uploadPhoto posts a JPEG to
 * me/photos, and PhotoUploadRequestListener hands the response to broadcastResult. The host
 * activity forwards its results through onActivityResult to facebook.authorizeCallback, and
 * results come back as a local broadcast.
 */
package at.dorletra.facebook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.facebook.android.Facebook;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class FacebookSharer {
	
	/**
	 * This permission list is passed to every facebook.authorize(activity, permissions, listener)
	 * call below.
	 */
	private final String[] permissions = { "publish_stream"};
	/**
	 * Read directly by the listener classes to show toasts on this activity.
	 */
	Activity activity;
	private Facebook facebook;
	private com.selmevik.AsyncRequester asyncRunner;
	private LoginCallback loginListener;
	private ShareListener shareListener;

	public FacebookSharer(Activity activity) {
		this.activity = activity;
		
		 // The prefixes are checked in order, so a package that matches neither one uses the third
		 // id.
		 if (activity.getPackageName().startsWith("com.dotzmag")) {
		  facebook = new Facebook("YOUR_FACEBOOK_APP_ID_1");
		 } else if (activity.getPackageName().startsWith("com.aezwheels")) {
		  facebook = new Facebook("YOUR_FACEBOOK_APP_ID_2");
		 } else {
			facebook = new Facebook("YOUR_FACEBOOK_APP_ID_3");
		 }
		 
		Log.d("SHARE", "SHARE:" + facebook.getAppId());
		 
		
		asyncRunner = new com.selmevik.AsyncRequester(facebook);
		 
		 
		// The returned validity is not kept; authorize and uploadImage call
		// facebook.isSessionValid themselves.
		SessionRestorer.restoreSession(facebook, activity);
		
		// The listener lists are static. Each new FacebookSharer adds one more pair, which release
		// takes off again; every registered pair is notified on login events.
		loginListener = new LoginToastListener(this);
		shareListener = new ShareEventListener(this);
		LoginListeners.addLoginListener(loginListener);
		LoginListeners.addShareListener(shareListener);
		
	}

	/**
	 * Takes this sharer's listeners off the static lists, so that its activity can go.
	 */
	public void release() {
		LoginListeners.removeLoginListener(loginListener);
		LoginListeners.removeShareListener(shareListener);
	}

	 

	final void broadcastResult(String resultUrl, String resultText) {
		// Receivers register with LocalBroadcastManager for this exact action string and read the
		// extras resultUrl and resultText.
		Intent i = new Intent(
				"reciveFacebookResult");
		i.putExtra("resultUrl", resultUrl);
		i.putExtra("resultText", resultText);
		LocalBroadcastManager.getInstance(activity).sendBroadcast(
				i);
	}

	final void uploadPhoto(String imageFile,
			String message) {

		Log.d("SHARE", "private void uploadPhoto()");

		// A null caption becomes the empty string before it goes into the request bundle.
		if (message == null) {
			message = "";
		}
	 
			
		 File f = new File(imageFile);
		 if(f.exists()) {
			 // The whole file is decoded into memory and re-encoded as JPEG at quality 100, so
			 // even a JPEG input is recompressed before upload.
			 Bitmap bi = BitmapFactory.decodeFile(f.getAbsolutePath());
			 ByteArrayOutputStream baos = new ByteArrayOutputStream();
			 
				bi.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] data = baos.toByteArray();
			 
				Bundle params = new Bundle();
				params.putString("message", message);
				params.putByteArray("photo", data);
				
				// Asynchronous: the method returns before the upload ends, and
				// PhotoUploadRequestListener reports the outcome.
				asyncRunner.request("me/photos", params, "POST", new PhotoUploadRequestListener(this,this), null);
		 }else {
			 // A missing file is only logged, and no broadcast or listener call reaches the
			 // caller.
			 Log.d("SHARE", "Image file " + imageFile + " aka " + f.getAbsolutePath() +" does not exist! Unable to upload to Facebook!");
		 }
	}

	public void authorize() {
	 	// The dialog is shown only when facebook.isSessionValid() returns false. Otherwise nothing
	 	// happens.
	 	if (!facebook.isSessionValid()) {
			Log.d("SHARE", "authorize with Facebook");

			// On success LoginDialogListener requests the user info, and its response is then
			// broadcast.
			facebook.authorize(activity,  permissions,
					new LoginDialogListener(this, this));

			 
		}

	}

 

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("SHARE", "facbook authentication dialog returned!");

		// Every activity result has to come through here so that a pending authorize call can
		// finish.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

 

	public void uploadImage(String imageFile,
			String message) {
		
		Log.d("SHARE", "public void uploadImageToFacebookAlbum()");

		if (imageFile == null){
			// A null path is only logged, and no authorization is started.
			Log.e("FACEBOOK", "Image file path is null!");
		}else {
			// When facebook.isSessionValid() is false, the upload is deferred until
			// UploadAfterLoginListener receives onComplete.
			if (!facebook.isSessionValid()) {
				Log.d("SHARE", "authorize with Facebook");
				facebook.authorize(activity,  permissions,
						new UploadAfterLoginListener(this, imageFile, message));
			}else {
				Log.d("SHARE", "Facebook session valid");
				uploadPhoto(imageFile, message);
			}
		}
	}

	public void fetchUserInfo() {
		// Asynchronous Graph request for me; UserInfoRequestListener broadcasts the response.
		asyncRunner.get("me", new UserInfoRequestListener(this, this), null);
	}
}
