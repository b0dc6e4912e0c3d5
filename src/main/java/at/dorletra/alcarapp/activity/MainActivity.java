/*
 * Hosts the main screen: a toolbar, a navigation drawer whose selections either swap a fragment
 * into R.id.container or start another activity, and an optional attachment view that follows the
 * drawer edge. On first launch it hands off to onboarding and finishes instead. Otherwise it
 * builds a GoogleApiClient for location, connects it in onStart and disconnects it in onStop, and
 * caches the last known location for the one registered LocationUpdateListener. Connection
 * failures are resolved through a result request with code 1001, guarded by resolvingError. Back
 * presses go first to a single registered BackInterceptor, then to the drawer.
 */
package at.dorletra.alcarapp.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import at.dorletra.alcarapp.NavigationDrawerAdapter;
import at.dorletra.alcarapp.data.LocationItem;
import at.dorletra.alcarapp.fragment.DealerMapCallbacks;
import at.dorletra.alcarapp.fragment.LocationUpdateListener;
import at.dorletra.alcarapp.fragment.NavigationDrawerCallbacks;
import at.dorletra.alcarapp.fragment.NavigationDrawerFragment;
import at.dorletra.alcarapp.fragment.RefreshableFragment;

import com.bugsense.trace.BugSenseHandler;
import com.crashlytics.android.Crashlytics;
import com.dotzmag.R;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SupportErrorDialogFragment;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationServices;

import io.fabric.sdk.android.Fabric;

/**
 * Main activity. Only shows an Action Bar with a Navigation Drawer.
 *
 * If the user has not finished the on boarding yet, the on boarding process
 * will be started.
 */
public class MainActivity extends AppCompatActivity implements
        BackInterceptorRegistry,
        NavigationDrawerCallbacks,
        DealerMapCallbacks,
        ConnectionCallbacks,
        OnConnectionFailedListener {
    /**
     * Fragment managing the behaviors, interactions and presentation of the
     * navigation drawer.
     */
    protected NavigationDrawerFragment navigationDrawer;
    /**
     * Only one interceptor is held at a time; registering another replaces it, and onBackPressed
     * consults it before anything else.
     */
    private BackInterceptor backInterceptor;
    protected NavigationDrawerAdapter menuItems;

    /**
     * Built only in onCreate's branch for users who have finished onboarding.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Kept so a listener registered later still receives a location at once; stays null until
     * onConnected obtains one.
     */
    private Location lastLocation;
    /**
     * The single listener fed by onConnected and registerLocationListener; a new registration
     * replaces the previous one.
     */
    private LocationUpdateListener locationCallback;
    protected FrameLayout contentFrame;
    /**
     * Looked up in setupNavigationDrawer; onDrawerSlide uses its right edge to place the
     * attachment.
     */
    private View navigationDrawerView;
    /**
     * Null when the adapter supplies no attachment, in which case onDrawerSlide does nothing.
     */
    private View drawerAttachment;

    /**
     * Returns the first ImageView among the toolbar's direct children, or null when there is none;
     * nested views are not searched.
     */
    private ImageView findLogoView(Toolbar toolbar) {
        for (int childIndex = 0; childIndex < toolbar.getChildCount(); ++childIndex) {
            View toolbarChild = toolbar.getChildAt(childIndex);
            if (toolbarChild instanceof ImageView) {
                return (ImageView) toolbarChild;
            }
        }
        return null;
    }

    // Resolving error
    protected boolean resolvingError = false;

    @Override
    public void onItemSelected(int position) {
        // update the main content by replacing fragments
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Category 0 swaps a fragment into R.id.container, category 1 starts a separate activity,
        // and any other value leaves the screen unchanged.
        switch (menuItems.getItemCategory(position)) {
        case 0: // content shown as fragment
            RefreshableFragment fragment = menuItems.createFragment(position);
            // A refresh in the new fragment may close the drawer; see DrawerCloseListener.
            fragment.setRefreshCallback(new DrawerCloseListener(this));
            // replace removes whatever fragment currently sits in R.id.container, so only one
            // content fragment is shown at a time.
            fragmentManager.beginTransaction()
                    .replace(R.id.container,
                            fragment.asFragment()).commit();
            break;
        case 1: // content shown in its own activity
            Intent experienceIntent = menuItems.createIntent(position);
            // createIntent may return null, in which case the selection starts nothing.
            if (experienceIntent != null) {
                startActivity(experienceIntent);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onDealerSelected(LocationItem dealer) {
        // Nothing to do here.
    }

    @Override
    public void registerLocationListener(LocationUpdateListener callback) {
        locationCallback = callback;
        // Delivers the cached location immediately, so a listener registered after onConnected has
        // already run does not wait for the next connection.
        if (lastLocation != null) {
            locationCallback.onLocationChanged(lastLocation);
        }
    }

    @Override
    public void registerBackInterceptor(BackInterceptor callback) {
        backInterceptor = callback;
    }

    @Override
    public void unregisterBackInterceptor() {
        backInterceptor = null;
    }

    @Override
    public void onBackPressed() {
        // Order matters: the interceptor gets the first chance and stops everything by returning
        // true; otherwise an open drawer is closed, and only with the drawer shut does the default
        // back handling, which may finish the activity, run.
        if (backInterceptor == null || !backInterceptor.handleBackPress()) {
            if (navigationDrawer.isDrawerOpen()) {
                navigationDrawer.closeDrawer();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Needs contentFrame, menuItems and navigationDrawer set beforehand. The attachment goes into
     * contentFrame with wrap-content width, a height from navigation_drawer_attachment_height and
     * a top margin from navigation_drawer_attachment_top; its left margin is set later by
     * onDrawerSlide.
     */
    protected void setupNavigationDrawer() {
        // set up the drawer and set the correct AttachmentItemListener
        drawerAttachment = menuItems.createAttachmentView(new AttachmentItemListener(this));
        if (drawerAttachment != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    getResources()
                            .getDimensionPixelSize(R.dimen.navigation_drawer_attachment_height));
            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.navigation_drawer_attachment_top);
            contentFrame.addView(drawerAttachment, lp);
        }
        navigationDrawerView = getDelegate().findViewById(R.id.navigation_drawer);
        // The attachment is passed along even when null, so the drawer fragment gets the same view
        // that onDrawerSlide repositions.
        navigationDrawer.setUp(R.id.navigation_drawer, (DrawerLayout) getDelegate().findViewById(R.id.drawer_layout),
                menuItems, drawerAttachment);
    }

    /**
     * isInLayout exists only from API 18; the SDK check below keeps it from being called on older
     * releases, where requestLayout always runs.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onDrawerSlide(float percentageOpen) {
        if (drawerAttachment != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) drawerAttachment.getLayoutParams();
            ViewParent parent = drawerAttachment.getParent();
            // The left margin is the drawer's right edge minus percentageOpen times the
            // attachment's width: with getRight() 300, width 40 and percentageOpen 0.5, leftMargin
            // becomes 300 - 20 = 280. Invalidating the parent redraws the area even when
            // requestLayout is skipped during a layout pass.
            if (lp != null && parent != null) {
                // Move the view to the left corner of the drawer region
                lp.leftMargin = navigationDrawerView.getRight()
                        - (int) (drawerAttachment.getWidth() * percentageOpen);
                // Don't request a layout if the view is currently being
                // laid out.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || !drawerAttachment.isInLayout())
                    drawerAttachment.requestLayout();
                ((ViewGroup) parent).invalidate();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting starts before the rest of onCreate, including for launches that go on to
        // onboarding.
        Fabric.with(this, new Crashlytics());

        if ("dotz".equals("dotz")) {
            // Let the logo fill the whole toolbar height
            Toolbar actionBar = (Toolbar) getDelegate().findViewById(R.id.action_bar);

            ImageView logoContainer = findLogoView(actionBar);
            // Only the height is changed, to MATCH_PARENT, and the params are set back on the view
            // so the toolbar lays the logo out again.
            Toolbar.LayoutParams logoParams = (Toolbar.LayoutParams) logoContainer.getLayoutParams();
            logoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            logoContainer.setLayoutParams(logoParams);
        }

        // Read from the private LOGIN preference file; a missing ONBOARDING_DONE key counts as
        // false, so a fresh install starts onboarding.
        SharedPreferences preferences = getSharedPreferences("LOGIN", Context.MODE_PRIVATE);
        if (!preferences.getBoolean("ONBOARDING_DONE", false)) {
            Intent intent = new Intent(this, OnboardingActivity.class);
            startActivity(intent);
            // Calling finish() inside onCreate makes the system skip onStart and onStop and go to
            // onDestroy, so their uses of the GoogleApiClient, which this branch never builds, do
            // not run.
            finish();
        } else {
            // Configure BugSense Error Logging
            BugSenseHandler.initAndStartSession(this, getString(R.string.bugsense_api_key));
            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setLogo(R.drawable.logo);
            }

            // Registers this activity for both connection callbacks and asks only for the location
            // services API; connecting happens in onStart.
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only show items in the action bar relevant to this screen
        // if the drawer is not showing. Otherwise, let the drawer
        // decide what to show in the action bar.
        if (navigationDrawer == null || navigationDrawer.isDrawerOpen()) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("MainActivity", "onActivityResult()");

        // 1001 is the request code passed to startResolutionForResult in onConnectionFailed.
        // resolvingError is cleared whatever the outcome, so a later onStart may connect again;
        // only RESULT_OK reconnects at once.
        if (requestCode == 1001) {
            resolvingError = false;
            if (resultCode == RESULT_OK) {
                // Make sure the app is not already connected or attempting to
                // connect
                if (!googleApiClient.isConnecting() &&
                        !googleApiClient.isConnected()) {
                    googleApiClient.connect();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d("MainActivity", "GoogleApiClient successfully connected. " +
                "We are now able to receive location updates.");
        // The cached value is overwritten even when null, and the listener is called only for a
        // non-null location.
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        if (locationCallback != null && lastLocation != null) {
            locationCallback.onLocationChanged(lastLocation);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d("MainActivity", "Connection of GoogleApiClient has been suspended. " +
                "Location updates will most likely stop working.");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

        // Keeps a second failure from starting another resolution or dialog while one is pending,
        // and makes onStart skip connect.
        if (!resolvingError) {
            if (result.hasResolution()) {
                try {
                    resolvingError = true;
                    // The outcome arrives in onActivityResult with request code 1001.
                    result.startResolutionForResult(this, 1001);
                } catch (IntentSender.SendIntentException e) {
                    // There was an error with the resolution intent. Try again.
                    googleApiClient.connect();
                }
            } else {
                // Show a dialog for the error
                showErrorDialog(result.getErrorCode());
                // Also set after the dialog, so later onStart calls skip connect while it stays
                // true.
                resolvingError = true;
            }
        }
    }

    /* Creates a dialog for an error message */
    private void showErrorDialog(int errorCode) {
        // Create a fragment for the error dialog
        SupportErrorDialogFragment dialogFragment = new SupportErrorDialogFragment();

        // Pass the error that should be displayed
        Bundle args = new Bundle();
        // The error code travels in the arguments under dialog_error, the same string used as the
        // fragment tag below.
        args.putInt("dialog_error", errorCode);
        dialogFragment.setArguments(args);

        // Show the error dialog in the DialogFragment
        dialogFragment.show(getSupportFragmentManager(), "dialog_error");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Skipped while a resolution is pending; onActivityResult reconnects instead once it
        // returns RESULT_OK.
        if (!resolvingError) {
            googleApiClient.connect();
        }

        // Analytics sessions start here and end in onStop, so each start-to-stop span of the
        // activity is one session.
        FlurryAgent.onStartSession(this, getString(R.string.flurry_api_key));
        com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the connect in onStart; onConnected runs again after the next successful
        // connect and refreshes lastLocation.
        googleApiClient.disconnect();

        FlurryAgent.onEndSession(this);
        com.google.analytics.tracking.android.EasyTracker.getInstance(this).activityStop(this);
    }
}
