package at.dorletra.alcarapp.fragment;

import at.dorletra.alcarapp.data.ETN;

/**
 * Used while no activity is attached, so selections after detach are dropped.
 */
final class NoOpNumberCallback implements NumberSelectedCallback {
	
	@Override
	public void onNumberSelected(ETN number) {}
}
