/*
 * Lets the user pick a dealer on a map and returns it to the calling activity. onCreate adds a
 * DealerMapFragment and builds a GoogleApiClient for location, which onStart connects and onStop
 * disconnects. On each connect the last known location is stored and pushed to the single listener
 * the map registered; registerLocationListener also pushes a stored location at once, so the
 * location is delivered whichever happens second. onDealerSelected finishes with RESULT_OK and the
 * dealer in an extra.
 */
package at.dorletra.alcarapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;

import at.dorletra.alcarapp.data.LocationItem;
import at.dorletra.alcarapp.fragment.DealerMapCallbacks;
import at.dorletra.alcarapp.fragment.DealerMapFragment;
import at.dorletra.alcarapp.fragment.LocationUpdateListener;

import com.dotzmag.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class DealerChooserActivity extends android.support.v7.app.AppCompatActivity implements DealerMapCallbacks,
        GoogleApiClient.ConnectionCallbacks
{
    private GoogleApiClient googleApiClient;
    /**
     * Set on each connect; null until then, and also null when the fused provider has no cached
     * fix.
     */
    private Location lastLocation;
    /**
     * Only one listener is kept; a later registration replaces the earlier one.
     */
    private LocationUpdateListener locationCallback;

    @Override
    public void onDealerSelected(LocationItem dealer) {
        Intent result = new Intent();
        // The caller reads the chosen dealer back under this key in its onActivityResult.
        result.putExtra("at.dorletra.alcarapp.EXTRA_CHOSEN_DEALER", dealer);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * As in MainActivity, one listener is kept; it gets the last location on connect, or at once
     * if one is already known.
     */
    @Override
    public void registerLocationListener(LocationUpdateListener listener) {
        locationCallback = listener;
        if (lastLocation != null) {
            locationCallback.onLocationChanged(lastLocation);
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // This value can be null, which is why both it and the listener are checked before
        // forwarding.
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        if (locationCallback != null && lastLocation != null) {
            locationCallback.onLocationChanged(lastLocation);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_dealer_chooser);

        DealerMapFragment fragment = DealerMapFragment.newInstance(true);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();

        // Only connection callbacks are added, so a failed connection leaves lastLocation null and
        // the listener is never called.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connecting here and disconnecting in onStop ties the lookup to visibility; onConnected
        // runs again after each restart and refreshes lastLocation.
        googleApiClient.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        googleApiClient.disconnect();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes without calling setResult, so the caller gets RESULT_CANCELED and no
            // dealer extra.
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
