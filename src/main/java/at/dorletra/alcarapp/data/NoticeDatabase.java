/*
 * Stores Notice objects in a SQLite table named notices with columns _id, text and date, where
 * date holds epoch milliseconds and 0 means no date. saveNotice inserts a notice whose id is -1
 * and writes the generated row id back into the object, so saving the same object again updates
 * that row instead of adding another. loadNotices reads every row ordered by _id and rebuilds each
 * Notice, turning date 0 back into a null date.
 */
package at.dorletra.alcarapp.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class NoticeDatabase extends SQLiteOpenHelper {

    public NoticeDatabase(Context context) {
        // The database file is named notices and is at schema version 1; SQLiteOpenHelper calls
        // onCreate only when the database is first created.
        super(context, "notices", null, 1);
    }

    private ContentValues toContentValues(Notice notice) {
        ContentValues contentValues = new ContentValues();

        contentValues.put("text", notice.getText());
        contentValues.put("date", notice.getDateMillis());

        return contentValues;
    }

    public ArrayList loadNotices() {
        SQLiteDatabase database = this.getReadableDatabase();
        ArrayList<Notice> notices = new ArrayList<Notice>();

        Cursor c;
        c = database.query("notices", null, null, null, null, null, "_id");
        if (c.moveToFirst()) {
            do {
                long id = c.getLong(c.getColumnIndex("_id"));
                String text = c.getString(c.getColumnIndex("text"));

                long date = c.getLong(c.getColumnIndex("date"));
                notices.add(new Notice(id, text, date));
            } while (c.moveToNext());
        }
        c.close();

        return notices;
    }

    public boolean saveNotice(Notice notice) {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = this.toContentValues(notice);

        // Update a notice that already has an ID, otherwise insert it and store the new ID
        if (notice.getId() != -1) {
            database.update("notices", values, "_id=?", new String[] {"" + notice.getId()});
        } else {
            // insert returns -1 on failure, which leaves the notice marked as not yet stored.
            notice.setId(database.insert("notices", null, values));
        }

        return true;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS" +
                " notices" +
                " (" +
                "_id integer primary key, " +
                "text text, " +
                "date integer" +
                ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

}
