/*
 * Recreates Notice objects from a Parcel and allocates typed Notice arrays; Notice uses it as its
 * CREATOR. A stored timestamp of 0 comes back as a null date.
 */
package at.dorletra.alcarapp.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines the necessary creation methods for the Notice parcelable.
 */
final class NoticeCreator implements Parcelable.Creator<Notice> {
    public Notice readNotice(Parcel parcel) {
        return new Notice(parcel);
    }

    @Override
    public Notice createFromParcel(Parcel in) {
        return readNotice(in);
    }

    public Notice[] newNoticeArray(int size) {
        return new Notice[size];
    }

    @Override
    public Notice[] newArray(int size) {
        return newNoticeArray(size);
    }
}
