/*
 * Base for response callbacks that handles all three error callbacks the same way: the exception
 * message goes to the error log under the tag Facebook and the stack trace is printed, while
 * subclasses supply onResponse.
 */
package at.dorletra.facebook;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Base class for request listeners that logs the error and prints its stack trace.
 */
public abstract class FacebookErrorLogger implements com.selmevik.ResponseCallback {

	@Override
	public void onError(FileNotFoundException e, Object state) {
		// String.valueOf turns a null message into the text "null" instead of throwing.
		Log.e("Facebook", String.valueOf(e.getMessage()));
		e.printStackTrace();
	}

	@Override
	public void onError(IOException e, Object state) {
		Log.e("Facebook", String.valueOf(e.getMessage()));
		e.printStackTrace();
	}

	@Override
	public void onError(MalformedURLException e, Object state) {
		Log.e("Facebook", String.valueOf(e.getMessage()));
		e.printStackTrace();
	}

}
