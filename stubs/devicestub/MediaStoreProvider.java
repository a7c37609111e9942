/*
 * Stand-in for the device's media store (authority "media"), which Robolectric lacks. It answers
 * MediaStore.Video.Media.EXTERNAL_CONTENT_URI from SQLite as the device does (the selection is
 * wrapped in parentheses) and is filled by indexing the video files of a folder. As the device's
 * store does once a deleted file is scanned, rows whose file no longer exists leave the store before
 * a query is answered. Registered by the tests and the start command, not by the app's manifest.
 */
package devicestub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore.Video.Media;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.mp4.Mp4Directory;
import com.drew.metadata.mp4.media.Mp4VideoDirectory;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

    private static final String[] EXTENSIONS = {"mp4", "m4v", "3gp", "mkv", "webm", "avi", "mov"};
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (" + Media._ID + " INTEGER PRIMARY KEY, " + Media.DATA + " TEXT, "
                + Media.DISPLAY_NAME + " TEXT, " + Media.TITLE + " TEXT, " + Media.BUCKET_ID + " INTEGER, "
                + Media.BUCKET_DISPLAY_NAME + " TEXT, " + Media.DATE_TAKEN + " INTEGER, " + Media.DATE_MODIFIED
                + " INTEGER, " + Media.DURATION + " INTEGER, " + Media.SIZE + " INTEGER, " + Media.RESOLUTION
                + " TEXT, " + Media.WIDTH + " INTEGER, " + Media.HEIGHT + " INTEGER, " + Media.ALBUM + " TEXT, "
                + Media.MIME_TYPE + " TEXT)");
        return true;
    }

    /** Adds every video file under the folder; returns how many. */
    public int index(File folder) {
        int count = 0;
        File[] files = folder.listFiles();
        if (files == null)
            return 0;
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                count += index(file);
            } else if (isVideo(file.getName())) {
                insert(Media.EXTERNAL_CONTENT_URI, describe(file));
                count++;
            }
        }
        return count;
    }

    private static boolean isVideo(String name) {
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH);
        return Arrays.asList(EXTENSIONS).contains(extension);
    }

    private static ContentValues describe(File file) {
        String name = file.getName();
        File folder = file.getParentFile();
        ContentValues values = new ContentValues();
        values.put(Media.DATA, file.getAbsolutePath());
        values.put(Media.DISPLAY_NAME, name);
        values.put(Media.TITLE, name.substring(0, name.lastIndexOf('.')));
        values.put(Media.SIZE, file.length());
        values.put(Media.BUCKET_ID, folder.getAbsolutePath().toLowerCase(Locale.ENGLISH).hashCode());
        values.put(Media.BUCKET_DISPLAY_NAME, folder.getName());
        values.put(Media.ALBUM, folder.getName());
        values.put(Media.DATE_TAKEN, file.lastModified());
        values.put(Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(Media.MIME_TYPE, "video/" + name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH));
        long duration = 0;
        int width = 0, height = 0;
        try {
            Metadata metadata = ImageMetadataReader.readMetadata(file);
            Mp4Directory movie = metadata.getFirstDirectoryOfType(Mp4Directory.class);
            if (movie != null && movie.containsTag(Mp4Directory.TAG_DURATION))
                duration = movie.getLong(Mp4Directory.TAG_DURATION) * 1000 / movie.getLong(Mp4Directory.TAG_TIME_SCALE);
            Directory video = metadata.getFirstDirectoryOfType(Mp4VideoDirectory.class);
            if (video != null) {
                width = video.getInt(Mp4VideoDirectory.TAG_WIDTH);
                height = video.getInt(Mp4VideoDirectory.TAG_HEIGHT);
            }
        } catch (Exception e) {
            // not a file metadata-extractor reads: no duration or size
        }
        values.put(Media.DURATION, duration);
        values.put(Media.WIDTH, width);
        values.put(Media.HEIGHT, height);
        values.put(Media.RESOLUTION, width > 0 ? width + "x" + height : "");
        return values;
    }

    /**
     * Every URI is answered from the one video table, and the uri argument is ignored, so a URI
     * ending in a row id does not narrow the rows as it does in the Android media store.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor rows = db.rawQuery("SELECT " + Media._ID + ", " + Media.DATA + " FROM video", null);
        while (rows.moveToNext())
            if (!new File(rows.getString(1)).exists())
                db.delete("video", Media._ID + " = ?", new String[]{rows.getString(0)});
        rows.close();
        String sql = "SELECT " + (projection == null ? "*" : String.join(", ", projection)) + " FROM video"
                + (selection == null ? "" : " WHERE (" + selection + ")")
                + (sortOrder == null ? "" : " ORDER BY " + sortOrder);
        return db.rawQuery(sql, selectionArgs);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("video", null, values)));
    }

    /**
     * The uri is ignored here as well. A URI ending in a row id removes whatever the selection
     * matches, all rows for a null selection, while the Android media store removes only that row.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("video", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("video", values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/video";
    }
}
