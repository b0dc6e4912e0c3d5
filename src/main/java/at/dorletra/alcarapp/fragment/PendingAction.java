/*
 * Deferred work that runs once the navigation drawer has finished closing.
 */
package at.dorletra.alcarapp.fragment;

public interface PendingAction {
	void onDrawerClosed();
}
