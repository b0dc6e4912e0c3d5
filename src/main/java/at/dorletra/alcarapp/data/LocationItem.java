package at.dorletra.alcarapp.data;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;

import at.dorletra.alcarapp.fragment.LocationDialogFragment;

import com.dotzmag.R;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Map location passed between components as a Parcelable; the cached marker options are not
 * written to the parcel.
 */
public class LocationItem implements Parcelable {
    public static final Creator CREATOR = new LocationItemCreator();
    private MarkerOptions markerOptions;

    public String title;
    public String snippet;
    public String address;
    public String description;
    public double latitude;
    public double longitude;

    public LocationItem() {
    }

    /**
     * Read order must match writeToParcel exactly: title, snippet, address, description, then
     * latitude and longitude.
     */
    LocationItem(Parcel parcel) {
        this.title = parcel.readString();
        this.snippet = parcel.readString();
        this.address = parcel.readString();
        this.description = parcel.readString();
        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Convenience method for write the location item data sequentially into a parcel.
     *
     * @param parcel The parcel in which the location item data will be stored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.snippet);
        parcel.writeString(this.address);
        parcel.writeString(this.description);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
    }

    /**
     * Convenience method to convert the location item data to a marker options instance. Note that it requires the
     * context to get the marker icon from the theme. Call it first with an activity context to ensure the marker
     * options are created properly.
     */
    public MarkerOptions toMarkerOptions(Context context) {
        // Built once and cached: later calls return the same instance and ignore their context, so
        // the first caller's theme decides the pin icon.
        if (this.markerOptions == null) {
            this.markerOptions = new MarkerOptions();
            this.markerOptions.position(new LatLng(this.latitude, this.longitude));
            this.markerOptions.draggable(false);
            this.markerOptions.title(this.title);
            this.markerOptions.snippet(this.snippet);

            int[] attrs = new int[]{
                    R.attr.mapPinIcon
            };

            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
            // Yields -1 when the theme does not define mapPinIcon, and the marker then keeps the
            // default icon.
            int pinIcon = typedArray.getResourceId(0, -1);
            // The resource id is read before recycling, because the TypedArray must not be used
            // afterwards.
            typedArray.recycle();

            if (pinIcon != -1) {
                this.markerOptions.icon(BitmapDescriptorFactory.fromResource(pinIcon));
            }
        }

        return this.markerOptions;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (obj instanceof LocationItem) {
            LocationItem item = (LocationItem) obj;

            // Equal only when both coordinates match exactly and the titles are equal; snippet,
            // address and description are ignored. This item's title must be non-null.
            if (this.latitude == item.latitude && this.longitude == item.longitude && this.title.equals(item.title)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Return the location item snippet + address as character sequence, separated by a line break.
     */
    public CharSequence getSummary() {
        // Both snippet and address must be set. Example: "Open daily" and "Main St 1" give "Open
        // daily\nMain St 1".
        return this.snippet.concat("\n").concat(this.address);
    }

    /**
     * Picks the detail page to show. Currently the dealer dialog.
     *
     * @return LocationDialogFragment instance showing the details of this location item.
     */
    public LocationDialogFragment createDetailFragment() {
        LocationDialogFragment fragment = new LocationDialogFragment();
        fragment.setLocation(this);
        return fragment;
    }
}
