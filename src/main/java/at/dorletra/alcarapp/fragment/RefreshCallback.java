package at.dorletra.alcarapp.fragment;

/**
 * Refreshable fragments in this package call this on every resume.
 */
public interface RefreshCallback {
	
	public void onRefresh();
}
