/*
 * Callbacks the host activity of DealerMapFragment must implement: one receives the selected
 * dealer, the other registers a listener for location fixes.
 */
package at.dorletra.alcarapp.fragment;

import at.dorletra.alcarapp.data.LocationItem;

public interface DealerMapCallbacks {

	public void onDealerSelected(LocationItem location);
	public void registerLocationListener(LocationUpdateListener listener);
}
