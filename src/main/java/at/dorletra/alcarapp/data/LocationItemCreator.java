/*
 * Recreates LocationItem objects from a Parcel and allocates typed LocationItem arrays;
 * LocationItem uses it as its CREATOR.
 */
package at.dorletra.alcarapp.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines the necessary creation methods for the LocationItem parcelable.
 */
final class LocationItemCreator implements Parcelable.Creator<LocationItem> {
    public LocationItem readLocationItem(Parcel parcel) {
        // The constructor reads title, snippet, address, description, latitude and longitude, the
        // same order writeToParcel writes them.
        return new LocationItem(parcel);
    }

    @Override
    public LocationItem createFromParcel(Parcel in) {
        return readLocationItem(in);
    }

    public LocationItem[] newLocationItemArray(int size) {
        return new LocationItem[size];
    }

    @Override
    public LocationItem[] newArray(int size) {
        return newLocationItemArray(size);
    }
}
