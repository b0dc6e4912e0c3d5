package at.dorletra.alcarapp.fragment;

/**
 *
 * Callbacks interface that all activities using this fragment must implement.
 */
public interface NavigationDrawerCallbacks {
    /**
     * Called when an item in the navigation drawer is selected.
     */
    void onItemSelected(int position);
	/**
	 * Receives the slideOffset forwarded by the drawer toggle's listener.
	 */
	void onDrawerSlide(float offset);
}
