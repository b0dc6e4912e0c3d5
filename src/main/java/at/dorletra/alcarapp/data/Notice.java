package at.dorletra.alcarapp.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.Calendar;

public class Notice implements Parcelable {
    public static final Creator CREATOR = new NoticeCreator();
    /**
     * -1 marks a notice that is not stored yet; NoticeDatabase.saveNotice then inserts it and
     * replaces the id.
     */
    private long id = -1;
    private String text;
    private Calendar date;

    public Notice(long id, String text, long dateInMillis) {
        this.id = id;
        this.text = text;

        Log.d("Notice", "dateInMillis = " + dateInMillis);
        // 0 stands for no date, so a notice dated exactly at the epoch reads back without a date.
        if (dateInMillis != 0) {
            this.date = Calendar.getInstance();
            this.date.setTimeInMillis(dateInMillis);
        }
    }

    /**
     * Leaves id at -1, so saving this notice inserts a new row.
     */
    public Notice(String text, Calendar date) {
        this.text = text;
        this.date = date;
    }

    public Notice(Parcel parcel) {
        // Field order mirrors writeToParcel: id, text, date millis.
        this.id = parcel.readLong();
        this.text = parcel.readString();

        // Convert the milliseconds into a calendar instance, if the timestamp is not 0.
        long dateInMillis = parcel.readLong();
        if (dateInMillis != 0) {
            this.date = Calendar.getInstance();
            this.date.setTimeInMillis(dateInMillis);
        }
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return this.text;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    // Returns 0 when no date is set.
    public long getDateMillis() {
        return this.date == null ? 0 : this.date.getTimeInMillis();
    }

    public Calendar getDate() {
        return this.date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Convenience method for write the notice data sequentially into a parcel.
     *
     * @param parcel The parcel in which the notice data will be stored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.id);
        parcel.writeString(this.text);

        // A missing date is written as 0.
        parcel.writeLong(this.date == null ? 0 : this.date.getTimeInMillis());
    }

    @Override
    public String toString() {
        return "Notice { " +
                "id = " + id + "; " +
                "date = " + date + "; " +
                "text = '" + text + '\'' +
                '}';
    }
}
