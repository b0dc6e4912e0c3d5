/*
 * Turns the server's JSON reply into LocationItem objects and reports them to the callback, even
 * when parsing fails part-way.
 */
package at.dorletra.alcarapp.server;

import android.text.Html;
import android.util.Log;

import at.dorletra.alcarapp.data.LocationItem;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;

class DealerResponseHandler implements ResponseHandler<Object> {
    // Positions of the values in a dealer entry of the server response
    private final int latitudeIndex = 1;
    private final int longitudeIndex = 2;
    private final int titleIndex = 3;
    private final int snippetIndex = 4;
    private final int addressIndex = 5;
    private final int descriptionIndex = 6;

    final DealerLocator locator;
    private DealersLoadedCallback callback;

    public DealerResponseHandler(DealerLocator locator, DealersLoadedCallback callback) {
        this.locator = locator;
        this.callback = callback;
    }

    @Override
    public Object handleResponse(HttpResponse response) throws IOException {
        // Reading the body can throw IOException, which leaves this method without calling the
        // callback.
        String text = EntityUtils.toString(response.getEntity());

        ArrayList<LocationItem> mapItems = new ArrayList<LocationItem>();

        try {
            JSONArray mapData = new JSONArray(text);

            // The dealer list is the element at index 3 of the top-level array; any JSONException
            // on the way, such as a missing element, is caught below.
            if (mapData.length() >= 3) {
                JSONArray partData = mapData.getJSONArray(3);

                if (partData != null && partData.length() != 0) {
                    for (int i = 0; i < partData.length(); i++) {
                        // Each entry is an array: index 0 is not read, 1 and 2 are the
                        // coordinates, and 3 to 6 are HTML strings that Html.fromHtml turns into
                        // plain text.
                        JSONArray locationData = partData.getJSONArray(i);
                        LocationItem item = new LocationItem();

                        item.latitude = locationData.getDouble(latitudeIndex);
                        item.longitude = locationData.getDouble(longitudeIndex);
                        item.title = Html.fromHtml(locationData.getString(titleIndex)).toString();
                        item.snippet = Html.fromHtml(locationData.getString(snippetIndex)).toString();
                        item.address = Html.fromHtml(locationData.getString(addressIndex)).toString();
                        item.description = Html
                                .fromHtml(locationData.getString(descriptionIndex))
                                .toString();
                        // An entry is added only after all six reads succeed, so a bad third entry
                        // still delivers the first two.
                        mapItems.add(item);
                    }
                    Log.d("MAP", "requestDealerLocations() returned");
                } else
                    throw new JSONException("The expected JSON response was malformed.");
            } else
                throw new JSONException("The expected JSON response was malformed.");
        } catch (JSONException e) {
            Log.e("ServerCommunication", e.getLocalizedMessage(), e);
        }
        // Runs after success and after a caught JSONException alike; a malformed or empty list
        // yields an empty array, which with DealerLocator's wrapper only clears the busy flag.
        callback.onDealersLoaded(mapItems.toArray(new LocationItem[mapItems.size()]));
        // DealerLocator ignores the value execute returns; results travel only through the
        // callback.
        return null;
    }
}
