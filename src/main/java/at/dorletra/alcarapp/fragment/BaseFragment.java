/*
 * Base fragment that exposes itself as a Fragment and, on every resume, invokes the refresh
 * callback if one has been set.
 */
package at.dorletra.alcarapp.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment implements RefreshableFragment {
	private RefreshCallback refreshCallback;

	@Override
	public void setRefreshCallback(RefreshCallback refreshCallback) {
		this.refreshCallback = refreshCallback;
	}

	@Override
	public Fragment asFragment() {
		return this;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Null until setRefreshCallback is called.
		if (refreshCallback != null) {
			refreshCallback.onRefresh();
		}
	}
}
