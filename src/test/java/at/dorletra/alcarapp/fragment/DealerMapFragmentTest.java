/*
 * Exercises the dealer map against a local DealerServer, started before and stopped after each
 * test. placeDevice gives the device a last known GPS fix; the fragment then fetches nearby
 * dealers in the background and posts markers, and awaitMarkers polls until they exist. The first
 * test reaches the map through the main screen's drawer, opens a dealer's dialog from its info
 * window, recreates the activity, and checks the dialog's navigate, dial and add-contact actions.
 * The second uses the chooser activity, where the same tap returns the dealer as a result and
 * shows no dialog.
 */
package at.dorletra.alcarapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import at.dorletra.alcarapp.NavigationDrawerAdapter;
import at.dorletra.alcarapp.activity.DealerChooserActivity;
import at.dorletra.alcarapp.activity.MainActivity_;
import at.dorletra.alcarapp.data.LocationItem;

import com.dotzmag.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import dealerserver.DealerServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DealerMapFragmentTest {
    private DealerServer server;

    @Before
    public void startServer() throws Exception {
        // Uses the same fixed port as DealerLocatorTest; stopServer frees it for the next test.
        server = DealerServer.start(18443);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static Location vienna() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.2);
        location.setLongitude(16.37);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Gives the device a position, as its location provider would. */
    static void placeDevice(Context app) {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ((ShadowLocationManager) Shadow.extract(locationManager)).setLastKnownLocation(LocationManager.GPS_PROVIDER, vienna());
    }

    /** Lets the background request and the posted marker task run. */
    static void awaitMarkers(DealerMapFragment fragment) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds. Afterwards it returns even without
        // markers, so the following assertions fail instead of hanging. Sleeping lets the
        // background request progress, and idling runs the marker task it posted. The null check
        // covers the time before the map exists.
        for (int i = 0; i < 200 && (fragment.markers == null || fragment.markers.isEmpty()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void locationFixMovesCameraAndShowsNearbyDealersWhoseInfoWindowOpensTheDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Marking onboarding done keeps MainActivity_ on its home screen instead of forwarding to
        // onboarding.
        app.getSharedPreferences("LOGIN", Context.MODE_PRIVATE).edit().putBoolean("ONBOARDING_DONE", true).commit();
        placeDevice(app);
        ((ShadowTelephonyManager) Shadow.extract(app.getSystemService(Context.TELEPHONY_SERVICE))).setLine1Number("+43 1 0000");

        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        MainActivity_ main = controller.get();
        // Runs work posted during setup before the drawer is used.
        ShadowLooper.idleMainLooper();
        NavigationDrawerFragment drawer = (NavigationDrawerFragment) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawer.selectItem(NavigationDrawerAdapter.SECTION_DEALER_MAP);
        ShadowLooper.idleMainLooper();
        DealerMapFragment fragment = (DealerMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        awaitMarkers(fragment);

        GoogleMap map = fragment.getMap();
        // The camera target equals the device's fix to within 1e-9.
        assertEquals(48.2, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(16.37, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(3, fragment.markers.size());
        assertTrue(fragment.markers.containsValue(item(48.2082, 16.3738, "Reifen & Felgen Mitte")));

        // Any marker will do. Its dealer is read through the same map, so the later checks use
        // that dealer's own fields.
        Marker marker = (Marker) fragment.markers.keySet().iterator().next();
        LocationItem dealer = (LocationItem) fragment.markers.get(marker);
        // The listener is read from the map's infoWindowClickListener field by reflection and
        // invoked directly to simulate an info-window tap.
        GoogleMap.OnInfoWindowClickListener click = ReflectionHelpers.getField(map, "infoWindowClickListener");
        click.onInfoWindowClick(marker);
        ShadowLooper.idleMainLooper();
        // turning the device re-creates the open dialog with its dealer
        main = controller.recreate().get();
        ShadowLooper.idleMainLooper();

        // The latest dialog after recreation is the restored one. A matching title shows that the
        // dealer survived recreation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dealer.title, ((ShadowAlertDialog) Shadow.extract(dialog)).getTitle());
        // The dialog's content is a two-row list. Row 0 joins the snippet and address with a
        // newline; row 1 holds the phone number kept in description.
        ListView actions = (ListView) ((ShadowAlertDialog) Shadow.extract(dialog)).getView();
        assertNotNull(actions);
        assertEquals(dealer.snippet + "\n" + dealer.address, actions.getAdapter().getItem(0));
        assertEquals(dealer.description, actions.getAdapter().getItem(1));
        ShadowActivity shadow = Shadow.extract(main);
        // Discards earlier starts, so each read below returns the activity started by the action
        // just taken.
        shadow.clearNextStartedActivities();

        // Row 0 opens a geo URI of the dealer's coordinates followed by a label in parentheses. A
        // dealer at 48.2082, 16.3738 gives a URI beginning geo:0,0?q=48.2082,16.3738(.
        actions.performItemClick(null, 0, 0);
        Intent navigate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        assertTrue(navigate.getDataString().startsWith("geo:0,0?q=" + dealer.latitude + "," + dealer.longitude + "("));

        // Row 1 opens the dialer with the description as a tel URI; ACTION_DIAL does not place the
        // call.
        actions.performItemClick(null, 1, 1);
        Intent dial = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + dealer.description, dial.getDataString());

        // The dialog delivers button clicks through its handler, so the looper is idled before the
        // started activity is read.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        Intent contact = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, contact.getAction());
        assertEquals(dealer.title, contact.getStringExtra(ContactsContract.Intents.Insert.COMPANY));
        assertEquals(dealer.description, contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void chooserReturnsTheTappedDealer() throws Exception {
        // The chooser needs no onboarding flag or drawer; it holds the map fragment directly in
        // its container.
        placeDevice(RuntimeEnvironment.getApplication());
        DealerChooserActivity chooser = Robolectric.buildActivity(DealerChooserActivity.class).setup().get();
        DealerMapFragment fragment = (DealerMapFragment) chooser.getSupportFragmentManager().findFragmentById(R.id.container);
        awaitMarkers(fragment);
        assertEquals(3, fragment.markers.size());

        Marker marker = (Marker) fragment.markers.keySet().iterator().next();
        GoogleMap.OnInfoWindowClickListener click = ReflectionHelpers.getField(fragment.getMap(), "infoWindowClickListener");
        // No looper idle is needed: the assertions show that the chooser has set its result and is
        // finishing as soon as the click returns.
        click.onInfoWindowClick(marker);

        ShadowActivity shadow = Shadow.extract(chooser);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The chosen dealer travels as a Parcelable extra and must equal the dealer behind the
        // tapped marker.
        LocationItem chosen = shadow.getResultIntent().getParcelableExtra("at.dorletra.alcarapp.EXTRA_CHOSEN_DEALER");
        assertEquals(fragment.markers.get(marker), chosen);
        // In chooser mode the tap opens no dialog.
        assertFalse(ShadowDialog.getShownDialogs().size() > 0);
    }

    /**
     * Only the coordinates and title are set; the other fields keep their defaults.
     */
    private static LocationItem item(double latitude, double longitude, String title) {
        LocationItem item = new LocationItem();
        item.latitude = latitude;
        item.longitude = longitude;
        item.title = title;
        return item;
    }
}
