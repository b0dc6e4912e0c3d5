package at.dorletra.alcarapp.fragment;

import at.dorletra.alcarapp.data.ETN;

/**
 * Host activities of NumberListFragment implement this to receive the tapped ETN.
 */
public interface NumberSelectedCallback {
	
	public void onNumberSelected(ETN number);
}
