package at.dorletra.alcarapp.fragment;

import at.dorletra.alcarapp.data.LocationItem;

/**
 * Used while no activity is attached. Selections and location registrations are ignored.
 */
final class NoOpDealerMapCallbacks implements DealerMapCallbacks {

	@Override
	public void onDealerSelected(LocationItem location) {}

	@Override
	public void registerLocationListener(LocationUpdateListener listener) {}
}
