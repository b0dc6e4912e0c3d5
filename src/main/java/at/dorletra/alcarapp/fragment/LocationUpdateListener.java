/*
 * Receives location fixes from the host after registerLocationListener.
 */
package at.dorletra.alcarapp.fragment;

import android.location.Location;

public interface LocationUpdateListener {
	public void onLocationChanged(Location location);
}
