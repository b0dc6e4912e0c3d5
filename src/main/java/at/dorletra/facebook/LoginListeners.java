/*
 * Keeps static lists of login and share listeners and passes each login outcome to every login
 * listener; the share list is only added to and removed from here.
 */
package at.dorletra.facebook;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * This is a process-wide registry. Callbacks run in insertion order on the caller's thread.
 */
public class LoginListeners {

	/**
	 * Calls must stay on one thread, and callbacks must not add or remove listeners, because the
	 * notify loops would then throw ConcurrentModificationException.
	 */
	private static LinkedList loginListeners = new LinkedList();
	private static LinkedList shareListeners = new LinkedList();
	
	public static void notifyLoggedIn() {
	for (Iterator iterator = loginListeners.iterator(); iterator.hasNext();) {
		LoginCallback callback = (LoginCallback) iterator.next();
		callback.onLoginSuccess();
	}
	
	}

	public static void addLoginListener(LoginCallback loginCallback) {
		loginListeners.add(loginCallback);
	}

	public static void addShareListener(ShareListener shareListener) {
		shareListeners.add(shareListener);
		
	}

	public static void removeLoginListener(LoginCallback loginCallback) {
		// Removes the first entry that is equal, so a listener added twice needs two removals.
		loginListeners.remove(loginCallback);
	}

	public static void removeShareListener(ShareListener shareListener) {
		shareListeners.remove(shareListener);
	}

	public static void notifyLoginFailed(String message) {
		for (Iterator iterator = loginListeners.iterator(); iterator.hasNext();) {
			LoginCallback callback = (LoginCallback) iterator.next();
			callback.onLoginFailure(message);
		}
	}

}
