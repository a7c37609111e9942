package com.zennotix.hdvideoplayer.allmedia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.v4.util.ArrayMap;

import com.zennotix.hdvideoplayer.VLCApplication;

/**
 * The app's own database of the media it has seen: location, title, length and the position
 * playback reached.
 */
public class MediaDatabase extends SQLiteOpenHelper {

    private static MediaDatabase instance;
    private final Context context;

    private MediaDatabase(Context context) {
        super(context, "media.db", null, 1);
        this.context = context;
    }

    public static synchronized MediaDatabase getInstance() {
        Context context = VLCApplication.getAppContext();
        if (instance == null || instance.context != context)
            instance = new MediaDatabase(context);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE media (location TEXT PRIMARY KEY, title TEXT, length INTEGER, time INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the media, or updates its title and length and keeps its saved position. */
    public void addMedia(MediaWrapper media) {
        ContentValues values = new ContentValues();
        values.put("title", media.getTitle());
        values.put("length", media.getLength());
        SQLiteDatabase db = getWritableDatabase();
        if (db.update("media", values, "location = ?", new String[]{media.getLocation()}) == 0) {
            values.put("location", media.getLocation());
            db.insert("media", null, values);
        }
    }

    public void setTime(String location, long time) {
        ContentValues values = new ContentValues();
        values.put("time", time);
        getWritableDatabase().update("media", values, "location = ?", new String[]{location});
    }

    /** The saved positions, by location. */
    public ArrayMap<String, Long> getTimes() {
        ArrayMap<String, Long> times = new ArrayMap<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT location, time FROM media WHERE time > 0", null);
        while (cursor.moveToNext())
            times.put(cursor.getString(0), cursor.getLong(1));
        cursor.close();
        return times;
    }

    /** The media whose title contains the text, in any case, with _id, location and title. */
    public Cursor search(String text) {
        return getReadableDatabase().rawQuery(
                "SELECT rowid AS _id, location, title FROM media WHERE title LIKE ? ORDER BY title",
                new String[]{"%" + text + "%"});
    }
}
