/*
 * Receives the outcome of a Facebook login, with a message on failure.
 */
package at.dorletra.facebook;

public interface LoginCallback {
	
	public void onLoginSuccess();
	public void onLoginFailure(String errorMessage);

}
