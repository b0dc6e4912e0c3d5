package at.dorletra.alcarapp.fragment;

import android.support.v4.app.Fragment;

/**
 * Lets a holder give a fragment a refresh callback and get it back as a Fragment.
 */
public interface RefreshableFragment {
	
	public void setRefreshCallback(RefreshCallback refreshCallback);
	public Fragment asFragment();
}
