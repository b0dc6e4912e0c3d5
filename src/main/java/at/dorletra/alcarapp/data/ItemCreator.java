/*
 * Rebuilds ETN objects from a Parcel through the ETN parcel constructor and allocates typed ETN
 * arrays, acting as a Parcelable.Creator for ETN values.
 */
package at.dorletra.alcarapp.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines the necessary creation methods for the ETN parcelable.
 */
final class ItemCreator implements Parcelable.Creator<ETN> {
    public ETN readItem(Parcel parcel) {
        return new ETN(parcel);
    }

    @Override
    public ETN createFromParcel(Parcel in) {
        return readItem(in);
    }

    public ETN[] newItemArray(int size) {
        return new ETN[size];
    }

    @Override
    public ETN[] newArray(int size) {
        return newItemArray(size);
    }
}
