/*
 * Plays one video in a VideoView. When the intent carries a list of uris with their titles and a
 * start index, it moves to the next entry each time playback completes and closes the screen after
 * the last one. start and intent build the launching intent. onCreate reads the extras into fields
 * and hands the intent's uri and title to play. play stores a normalized uri in a field, seeks to
 * the time MediaDatabase holds for it and starts playback. onPause writes the current time back
 * under that same key, so a later play of the same file resumes there.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.allmedia.MediaDatabase;

import java.io.File;
import java.util.ArrayList;

/**
 * Plays a video full screen with its title, from the position saved for it. Given a list, it goes
 * on with the next video when one ends.
 */
public class VideoPlayerActivity extends Activity implements MediaPlayer.OnCompletionListener {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_LIST = "list";
    public static final String EXTRA_TITLES = "titles";
    public static final String EXTRA_POSITION = "position";

    private VideoView videoView;
    private TextView titleView;
    private ArrayList<String> list;
    private ArrayList<String> titles;
    private int position;
    private Uri uri;

    public static void start(Context context, Uri uri, String title) {
        context.startActivity(intent(context, uri, title));
    }

    public static Intent intent(Context context, Uri uri, String title) {
        // The uri goes in as the intent's data and the title as an extra; list, titles and
        // position are not set here, so a player started this way finishes after its one video.
        Intent intent = new Intent(context, VideoPlayerActivity.class).setData(uri).putExtra(EXTRA_TITLE, title);
        // Starting an activity from a context that is not an activity needs a new task, hence the
        // flag for such callers.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        videoView = (VideoView) findViewById(R.id.player_surface);
        titleView = (TextView) findViewById(R.id.player_title);
        list = getIntent().getStringArrayListExtra(EXTRA_LIST);
        titles = getIntent().getStringArrayListExtra(EXTRA_TITLES);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // The listener is set before play starts, so the end of the first video already reaches
        // onCompletion.
        videoView.setOnCompletionListener(this);
        play(getIntent().getData(), getIntent().getStringExtra(EXTRA_TITLE));
    }

    private void play(Uri uri, String title) {
        // saved positions are kept by the location the importer gives a file: its encoded file uri
        this.uri = "file".equals(uri.getScheme()) ? Uri.fromFile(new File(uri.getPath())) : uri;
        titleView.setText(title);
        videoView.setVideoURI(uri);
        // The lookup uses the normalized key rather than the uri as given, so the same file
        // written two ways meets the same saved time; with no entry, playback starts from the
        // beginning.
        Long time = MediaDatabase.getInstance().getTimes().get(this.uri.toString());
        if (time != null)
            videoView.seekTo(time.intValue());
        videoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Advances only while a next index exists: with three entries and position 2, the test 3 <
        // 3 fails and the screen finishes.
        if (list != null && position + 1 < list.size()) {
            position++;
            play(Uri.parse(list.get(position)), titles.get(position));
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves under the key play computed, which is the key the next play of this uri looks up.
        MediaDatabase.getInstance().setTime(uri.toString(), videoView.getCurrentPosition());
        videoView.pause();
    }
}
