/*
 * Shows dealers on a map. On start, the fragment registers a LocationForwarder with the host; the
 * first usable location fix animates the camera there, and when the animation ends
 * MapCameraCallback turns on camera tracking and loads dealers near that point. Each later camera
 * move loads dealers near the new centre, and the results return through DealersLoadForwarder to
 * showDealers. showDealers adds a marker per new LocationItem and records it in a map that
 * InfoWindowClickHandler reads. In choosing mode, an info-window tap only reports the dealer and
 * opens no detail dialog.
 */
package at.dorletra.alcarapp.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import at.dorletra.alcarapp.data.LocationItem;
import at.dorletra.alcarapp.server.DealerLocator;

import com.dotzmag.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;

public class DealerMapFragment extends SupportMapFragment 
	implements RefreshableFragment, OnCameraChangeListener {

	public static final DealerMapFragment newInstance(boolean choosingMode) {
		Bundle args = new Bundle();
		args.putBoolean(ARG_CHOOSING_MODE, choosingMode);
		
		// Returns the injected subclass, which supplies dealerLocator and calls setupMap once the
		// view exists.
		DealerMapFragment result = new InjectedDealerMapFragment();
		result.setArguments(args);
		
		return result;
	}
	
	/**
	 * dealerLocator must be set first; in the code shown, only InjectedDealerMapFragment sets it.
	 */
	void loadDealersNear(LatLng position) {
		dealerLocator.requestDealers(position, new DealersLoadForwarder(this));
	}
	
	protected void setupMap() {
		GoogleMap map = this.getMap();
		if (map == null)
			return;

		// markers is created only here, so it stays null until setupMap runs with a ready map;
		// showDealers and InfoWindowClickHandler read it.
		markers = new HashMap();
		
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		map.setMyLocationEnabled(true);
		map.setOnInfoWindowClickListener(new InfoWindowClickHandler(this));
	}	
	
	public void onLocationUpdate(Location location) {
		// Only the first location fix that finds the map available centers it
		if (!this.locationReceived && this.isAdded() && this.getMap() != null) {
			this.locationReceived = true;
			
			Resources resources = this.getResources();
			GoogleMap map = this.getMap();
			LatLng center = new LatLng(location.getLatitude(), location.getLongitude());
			
			Log.d("DealerMapFragment", String.format("Received location update (%f, %f)", center.latitude, center.longitude));
			
			// Uses zoom and tilt from resources and a bearing of 0; MapCameraCallback runs when
			// the animation finishes or is cancelled.
			map.animateCamera(
					CameraUpdateFactory.newCameraPosition(
							new CameraPosition(center, 
									resources.getInteger(R.integer.dealermap_initial_zoom), 
									resources.getInteger(R.integer.dealermap_initial_tilt), 
									0.0f)), 
					new MapCameraCallback(this, map, center));
			
			map.setOnMyLocationChangeListener(null);
		}
	}
	
	@Override
	public void setRefreshCallback(RefreshCallback refreshCallback) {
		this.refreshCallback = refreshCallback;
	}	
	
	protected void showDealers(LocationItem[] result) {
		GoogleMap map = getMap();
		if (map == null)
			return;
		
		for (LocationItem location : result) {
			// containsValue depends on LocationItem equality, so a dealer returned again by a
			// later request is not added a second time. The check scans all markers for each item.
			if (!this.markers.containsValue(location)) {
				Marker marker = map.addMarker(location.toMarkerOptions(this.getActivity()));
				this.markers.put(marker, location);
			}
		}
	}

	@Override
	public Fragment asFragment() {
		return this;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		if (!(activity instanceof DealerMapCallbacks))
			throw new IllegalArgumentException("parent activity must implement callbacks.");
		
		listener = (DealerMapCallbacks)activity;
	}
	
	@Override
	public void onCameraChange(CameraPosition position) {
		Log.d("DealerMapFragment", String.format("Zoom: %f", position.zoom));
		this.loadDealersNear(position.target);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		if (getArguments() != null)
			this.choosingMode = getArguments().getBoolean(ARG_CHOOSING_MODE, false);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		
		// Swaps in a no-op, so callbacks arriving after detach do nothing instead of reaching the
		// former host.
		this.listener = NO_OP_LISTENER;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Runs the refresh callback on every resume, not only the first.
		if (this.refreshCallback != null)
			this.refreshCallback.onRefresh();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// A new forwarder is registered on each start; whether earlier ones are replaced depends
		// on the host.
		this.listener.registerLocationListener(new LocationForwarder(this));
	}

	/**
	 * Set by the first usable location fix and never reset, so later fixes do not move the camera.
	 */
	protected boolean locationReceived = false;
	protected DealerLocator dealerLocator;
	/**
	 * Raw map from each added Marker to the LocationItem it shows.
	 */
	HashMap markers;
	/**
	 * Never null: it holds the host while attached and the no-op otherwise.
	 */
	DealerMapCallbacks listener = NO_OP_LISTENER;
	private RefreshCallback refreshCallback;
	boolean choosingMode = false;
	
	private static final String ARG_CHOOSING_MODE = "arg_choosing_mode";
	private static final DealerMapCallbacks NO_OP_LISTENER = new NoOpDealerMapCallbacks();
}
