package at.dorletra.facebook;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Base class for request listeners that logs the error and prints its stack trace.
 */
public abstract class FacebookErrorLogger implements com.a.a.c {

	/**
	 * Subclasses only implement the response callback. These three error overloads all log under
	 * tag "Facebook" and print the stack trace.
	 */
	@Override
	public void a(FileNotFoundException e, Object state) {
		Log.e("Facebook", e.getMessage());
		e.printStackTrace();
	}

	@Override
	public void a(IOException e, Object state) {
		Log.e("Facebook", e.getMessage());
		e.printStackTrace();
	}

	@Override
	public void a(MalformedURLException e, Object state) {
		Log.e("Facebook", e.getMessage());
		e.printStackTrace();
	}

}
