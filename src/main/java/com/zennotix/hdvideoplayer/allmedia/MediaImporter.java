package com.zennotix.hdvideoplayer.allmedia;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.zennotix.hdvideoplayer.gui.video.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the videos of the device's media store into the app's media database, and opens a list of
 * them in the player.
 */
public class MediaImporter {

    public static final int ITEM_LOADED = 0;
    public static final int LOAD_FINISHED = 100;

    private static final String[] PROJECTION = {
            MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DATE_MODIFIED};

    /**
     * On a background thread: each video goes to the database and then to the handler as message 0;
     * message 100 follows the last one.
     */
    public static void loadVideos(final Context context, final Handler handler) {
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = appContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        PROJECTION, null, null, null);
                if (cursor != null) {
                    MediaDatabase db = MediaDatabase.getInstance();
                    while (cursor.moveToNext()) {
                        MediaWrapper media = fromCursor(cursor);
                        db.addMedia(media);
                        handler.obtainMessage(ITEM_LOADED, media).sendToTarget();
                    }
                    cursor.close();
                }
                handler.sendEmptyMessage(LOAD_FINISHED);
            }
        }).start();
    }

    static MediaWrapper fromCursor(Cursor cursor) {
        return new MediaWrapper(Uri.fromFile(new File(cursor.getString(0))), cursor.getString(1), cursor.getLong(2),
                cursor.getInt(3), cursor.getInt(4), cursor.getLong(5), MediaWrapper.TYPE_VIDEO);
    }

    /** Plays the list from the given position on; the player goes on with the next one when one ends. */
    public static void openList(Context context, List<MediaWrapper> list, int position) {
        ArrayList<String> locations = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (MediaWrapper media : list) {
            locations.add(media.getLocation());
            titles.add(media.getTitle());
        }
        Intent intent = VideoPlayerActivity.intent(context, list.get(position).getUri(), list.get(position).getTitle());
        intent.putStringArrayListExtra(VideoPlayerActivity.EXTRA_LIST, locations);
        intent.putStringArrayListExtra(VideoPlayerActivity.EXTRA_TITLES, titles);
        intent.putExtra(VideoPlayerActivity.EXTRA_POSITION, position);
        context.startActivity(intent);
    }
}
