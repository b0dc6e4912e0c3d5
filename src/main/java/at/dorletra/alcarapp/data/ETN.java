/*
 * Carries one chooser entry through a Parcel: writeToParcel writes three strings, and the
 * package-private constructor reads them back in the same order when Android rebuilds the object
 * through CREATOR, an ItemCreator.
 */
package at.dorletra.alcarapp.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One number to choose from: the code it is grouped under, the organization behind it and the
 * number itself.
 */
public class ETN implements Parcelable {
    /**
     * The raw Creator type makes createFromParcel return Object, so callers cast its result to
     * ETN.
     */
    public static final Creator CREATOR = new ItemCreator();

    private String code;
    private String organization;
    private String number;

    /**
     * Read order must match writeToParcel: code, organization, number.
     */
    ETN(Parcel parcel) {
        this.code = parcel.readString();
        this.organization = parcel.readString();
        this.number = parcel.readString();
    }

    public String getCode() {
        return code;
    }

    public String getOrganization() {
        return organization;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.code);
        parcel.writeString(this.organization);
        parcel.writeString(this.number);
    }
}
