/*
 * Finds dealers near a map position by posting an XML query to the server and passing the parsed
 * answer to a callback. initialize must run first, with context set: it builds an https-only HTTP
 * client with 10-second timeouts and loads credentials for the device locale's country. Each
 * requestDealers call geocodes the position to a country, switches the HTTP credentials to that
 * country's table entry, falling back to AT, and sends the query. requestInProgress lets only one
 * request run at a time; it is cleared when no network is available, when sending fails, or by
 * ResettingDealersCallback once a response is handled.
 */
package at.dorletra.alcarapp.server;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.util.Log;

import com.dotzmag.R;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpVersion;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Locates dealers near a position by querying the dealer server.
 */
public class DealerLocator {
    // Needed for communication with the locator server.
    private static final HashMap COUNTRY_CREDENTIALS = new HashMap<String, String[]>();
    static {
        // Party ID, user name, password, e-mail, trader code
        COUNTRY_CREDENTIALS.put("AT", new String[] { "<PARTY_ID_AT>", "<USERNAME_AT>", "<PASSWORD>",
                "app-at@dealers.example", "22" });
        COUNTRY_CREDENTIALS.put("DE", new String[] { "<PARTY_ID_DE>", "<USERNAME_DE>", "<PASSWORD>",
                "app-de@dealers.example", "22" });
        COUNTRY_CREDENTIALS.put("GB", new String[] { "<PARTY_ID_GB>", "<USERNAME_GB>", "<PASSWORD>",
                "app-gb@dealers.example", "22" });
        COUNTRY_CREDENTIALS.put("CZ", new String[] { "<PARTY_ID_CZ>", "<USERNAME_CZ>", "<PASSWORD>",
                "app-cz@dealers.example", "22" });
        COUNTRY_CREDENTIALS.put("IT", new String[] { "<PARTY_ID_IT>", "<USERNAME_IT>", "<PASSWORD>",
                "app-it@dealers.example", "22" });
        COUNTRY_CREDENTIALS.put("HU", new String[] { "<PARTY_ID_HU>", "<USERNAME_HU>", "<PASSWORD>",
                "app-hu@dealers.example", "22" });
        COUNTRY_CREDENTIALS.put("SE", new String[] { "<PARTY_ID_SE>", "<USERNAME_SE>", "<PASSWORD>",
                "app-se@partner.example", "22" });
        COUNTRY_CREDENTIALS.put("BE", new String[] { "<PARTY_ID_BE>", "<USERNAME_BE>", "<PASSWORD>",
                "app-be@dealers.example", "22" });
        COUNTRY_CREDENTIALS.put("DK", new String[] { "<PARTY_ID_DK>", "<USERNAME_DK>", "<PASSWORD>",
                "app-dk@dealers.example", "22" });
        COUNTRY_CREDENTIALS.put("PL", new String[] { "<PARTY_ID_PL>", "<USERNAME_PL>", "<PASSWORD>",
                "app-pl@dealers.example", "22" });
        // FR, RO and RU carry the same first four values as DE and differ from it only in the
        // trader code, the fifth value.
        COUNTRY_CREDENTIALS.put("FR", new String[] { "<PARTY_ID_DE>", "<USERNAME_DE>", "<PASSWORD>",
                "app-de@dealers.example", "45" });
        COUNTRY_CREDENTIALS.put("RO", new String[] { "<PARTY_ID_DE>", "<USERNAME_DE>", "<PASSWORD>",
                "app-de@dealers.example", "44" });
        COUNTRY_CREDENTIALS.put("RU", new String[] { "<PARTY_ID_DE>", "<USERNAME_DE>", "<PASSWORD>",
                "app-de@dealers.example", "43" });
    }

    /**
     * Package-private so ResettingDealersCallback can clear it after a response; while true,
     * requestDealers returns at once without sending.
     */
    boolean requestInProgress = false;
    private DefaultHttpClient httpClient;
    private Geocoder geocoder;
    private ConnectivityManager connectivityManager;
    /**
     * The table entry for countryCode: index 0 fills the PartyID element, 1 and 2 are the HTTP
     * user name and password, and 4 fills TraderCode; index 3 is not read here.
     */
    private String[] credentials;
    /**
     * Null until initialize sets it from the locale; after that it is always a key of
     * COUNTRY_CREDENTIALS, because every assignment either checks the table or falls back to AT.
     */
    private String countryCode = null;
    private int traderCode;
    /**
     * Must be set before initialize runs; DealerLocatorFactory assigns the application context.
     */
    protected Context context;

    /**
     * Asks the geocoder for at most one address and uses its country code when the table has an
     * entry for it. No address, an IOException, a null code or an unlisted code all fall back to
     * AT: a position that resolves to CH queries with the AT credentials.
     */
    private void updateCountryCode(LatLng location) {
        Log.d("ServerCommunication", String.format("updateCountryCodeFromGeolocation(%f, %f)",
                location.latitude, location.longitude));
        String localizedCountryCode = null;
        try {
            List<Address> addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1);

            if (addresses != null && addresses.size() > 0) {
                Log.d("ServerCommunication", String.format("Found address: %s, CountryCode = %s",
                        addresses.get(0).toString(), addresses.get(0).getCountryCode()));
                localizedCountryCode = addresses.get(0).getCountryCode();
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        if (localizedCountryCode != null && COUNTRY_CREDENTIALS.containsKey(localizedCountryCode)) {
            Log.d("ServerCommunication", "Using found country code.");
            countryCode = localizedCountryCode;
        } else {
            Log.d("ServerCommunication", String.format(
                    "Country code is '%s'. Using fallback country code.", localizedCountryCode));
            countryCode = "AT";
        }

        // Credentials follow countryCode, so they are set again on every request even when the
        // country did not change.
        updateServerCredentials();
    }

    private void updateServerCredentials() {
        Log.d("ServerCommunication", "updateServerCredentials()");

        // Catches the locale value set in initialize: a device country such as US is not a key and
        // becomes AT.
        if (!COUNTRY_CREDENTIALS.containsKey(countryCode)) {
            countryCode = "AT";
        }

        credentials = (String[]) COUNTRY_CREDENTIALS.get(countryCode);
        // AuthScope.ANY applies these credentials to any host and realm the client contacts,
        // replacing the previous ones.
        httpClient.getCredentialsProvider().setCredentials(AuthScope.ANY,
                new UsernamePasswordCredentials(credentials[1], credentials[2]));

        Log.d("ServerCommunication", String.format("Credentials country code is %s", countryCode));
    }

    protected void initialize() {
        traderCode = context.getResources().getInteger(R.integer.alcar_trader_code);

        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        geocoder = new Geocoder(context);

        HttpParams httpParameters = new BasicHttpParams();
        // Connection and read timeouts in milliseconds: 10000 is 10 seconds.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
        HttpConnectionParams.setSoTimeout(httpParameters, 10000);

        HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
        SchemeRegistry schemeRegistry = new SchemeRegistry();

        // Only the https scheme on port 443 is registered with the connection manager.
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

        // SingleClientConnManager hands out one connection at a time; requestInProgress keeps
        // requests from overlapping on it.
        ClientConnectionManager connectionManager = new SingleClientConnManager(httpParameters,
                schemeRegistry);
        // The locale country is only a starting value; updateServerCredentials maps unlisted ones
        // to AT and each request replaces it through geocoding.
        countryCode = Locale.getDefault().getCountry();
        // The client must exist before updateServerCredentials, which writes into its credentials
        // provider.
        httpClient = new DefaultHttpClient(connectionManager, httpParameters);

        updateServerCredentials();
    }

    /**
     * Requests the dealers near the given position. Ignored while another
     * request is in progress.
     */
    public void requestDealers(LatLng position, DealersLoadedCallback callback) {
        // A call during a running request is dropped rather than queued, and its callback is never
        // invoked.
        if (requestInProgress)
            return;
        requestInProgress = true;

        // Sets the credentials used in the query below; runs on the caller's thread, where the
        // geocoder lookup may block.
        updateCountryCode(position);

        // credentials[0] fills PartyID and credentials[4] TraderCode; the coordinates use Java's
        // default double formatting. The caller's callback is wrapped so requestInProgress is
        // cleared when the handler reports back.
        sendRequest("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<!DOCTYPE Retailer_A2 SYSTEM \"Retailer_A2.dtd\"><Retailer_A2>"
                + "<DocumentID>a2-test</DocumentID>" + "<BuyerParty>" + "<PartyID>"
                + credentials[0] + "</PartyID>" + "<AgencyCode>91</AgencyCode>" + "<TraderCode>"
                + credentials[4] + "</TraderCode>" + "</BuyerParty>" + "<Latitude>"
                + position.latitude + "</Latitude>" + "<Longitude>" + position.longitude
                + "</Longitude>" + "</Retailer_A2>", new DealerResponseHandler(this,
                new ResettingDealersCallback(this, callback)));
    }

    protected void sendRequest(final String message, final ResponseHandler responseHandler) {
        // Without an active network nothing is sent and the flag is cleared at once; the callback
        // is not called.
        if (isNetworkAvailable()) {
            try {
                HttpPost httpPost = new HttpPost(context.getString(R.string.alcar_server_url));
                httpPost.addHeader("Accept", "application/json");
                httpPost.setEntity(new StringEntity(message, "UTF-8"));

                // execute blocks until the response arrives and runs responseHandler on this
                // thread before returning.
                httpClient.execute(httpPost, responseHandler);
            } catch (Exception exception) {
                // Any failure, including an IOException thrown by the handler while reading the
                // body, ends here without calling the callback.
                Log.e(DealerLocator.class.getName(), exception.getLocalizedMessage(), exception);
                // No response arrived, so allow the next request
                requestInProgress = false;
            }
        } else {
            requestInProgress = false;
        }
    }

    /**
     * Counts the network as available whenever an active network info object exists.
     */
    public boolean isNetworkAvailable() {
        return connectivityManager.getActiveNetworkInfo() != null;
    }
}
