/*
 * Robolectric tests for VideoPlayerActivity and the track-information list. The player tests read
 * Robolectric's ShadowVideoView to check which URI plays, drive completions by hand, and check
 * positions saved in and restored from MediaDatabase. One test reaches the track list through the
 * main screen's card menu over registered samples. The last test feeds built libvlc tracks
 * straight into TrackInfoAdapter to check which lines are left out.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.Samples;
import com.zennotix.hdvideoplayer.allmedia.MediaDatabase;
import com.zennotix.hdvideoplayer.allmedia.MediaGroup;
import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.binding.MediaItemBinding3;
import com.zennotix.hdvideoplayer.gui.ALDFMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerAndTrackInfoTest {

    @Test
    public void startPlaysTheUriWithItsTitleAndGoesOnWithTheList() {
        Intent intent = VideoPlayerActivity.intent(RuntimeEnvironment.getApplication(), Uri.parse("file:///v/a.mp4"), "a");
        // EXTRA_LIST and EXTRA_TITLES are parallel lists, so after a.mp4 the player must go on to
        // b.mp4 and title it "b".
        intent.putStringArrayListExtra(VideoPlayerActivity.EXTRA_LIST, new ArrayList<>(Arrays.asList("file:///v/a.mp4", "file:///v/b.mp4")));
        intent.putStringArrayListExtra(VideoPlayerActivity.EXTRA_TITLES, new ArrayList<>(Arrays.asList("a", "b")));
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoPlayerActivity player = controller.get();
        VideoView video = player.findViewById(R.id.player_surface);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals("file:///v/a.mp4", shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals("a", ((TextView) player.findViewById(R.id.player_title)).getText().toString());
        // the position reached is saved for the video when the player pauses
        MediaDatabase.getInstance().addMedia(new MediaWrapper(Uri.parse("file:///v/a.mp4"), "a", 5000, 0, 0, 0, 0));
        video.seekTo(1500);
        controller.pause();
        assertEquals(Long.valueOf(1500), MediaDatabase.getInstance().getTimes().get("file:///v/a.mp4"));
        controller.resume();
        // The completion listener is called directly with a null player. The first call moves to
        // b; the second, after the last entry, finishes the activity.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals("file:///v/b.mp4", shadow.getVideoURIString());
        assertEquals("b", ((TextView) player.findViewById(R.id.player_title)).getText().toString());
        // after the last one the player closes
        shadow.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    @Test
    public void aNameWithASpaceResumesAtItsSavedPosition() {
        Uri encoded = Uri.fromFile(new java.io.File("/v/my clip.mp4"));
        MediaDatabase.getInstance().addMedia(new MediaWrapper(encoded, "my clip", 5000, 0, 0, 0, 0));
        MediaDatabase.getInstance().setTime(encoded.toString(), 1200);
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, VideoPlayerActivity.intent(
                RuntimeEnvironment.getApplication(), Uri.parse("file:///v/my clip.mp4"), "my clip")).setup().get();
        assertEquals(1200, ((VideoView) player.findViewById(R.id.player_surface)).getCurrentPosition());
    }

    @Test
    public void detailsOfACardListTheVideosTracks() throws Exception {
        Samples.register(Samples.copy());
        VideoListFragment fragment = Samples.startMain(Robolectric.buildActivity(ALDFMainActivity.class));
        // When the first adapter item is a group, the first card is at position 1; otherwise it is
        // at 0.
        int position = fragment.getAdapter().getItem(0) instanceof MediaGroup ? 1 : 0;
        MediaItemBinding3 binding = (MediaItemBinding3) ((VideoListAdapter.VideoViewHolder)
                fragment.recyclerView.findViewHolderForAdapterPosition(position)).binding;
        binding.thumbnailView.performClick();
        // The card menu is a framework AlertDialog, while the track list below is a support
        // AlertDialog, so each cast must match its own class.
        ListView menu = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Information", menu.getAdapter().getItem(0).toString());
        shadowOf(menu).performItemClick(0);
        ListView tracks = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, tracks.getAdapter().getCount());
        String video = row(tracks, 0), audio = row(tracks, 1);
        // Only the start (and for audio also the end) of each row is pinned, leaving the channel
        // count and anything after the frame rate free. The row text is passed as the failure
        // message.
        assertTrue(video, video.startsWith("Video\nCodec: H.264\nResolution: 128x96\nFrame rate: 10.00"));
        assertTrue(audio, audio.startsWith("Audio\nCodec: MPEG-4, Advanced Audio Coding (AAC)\nChannels: "));
        assertTrue(audio, audio.endsWith("Sample rate: 22050 Hz\n"));
    }

    /**
     * Builds the row with a null convertView and joins the title and subtitle with a newline, so a
     * row with an empty subtitle ends in "\n".
     */
    private static String row(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(R.id.title)).getText() + "\n" + ((TextView) view.findViewById(R.id.subtitle)).getText();
    }

    private static String track(org.videolan.libvlc.Media.Track track) {
        TrackInfoAdapter adapter = new TrackInfoAdapter(RuntimeEnvironment.getApplication());
        adapter.add(track);
        View view = adapter.getView(0, null, null);
        return ((TextView) view.findViewById(R.id.title)).getText() + "\n" + ((TextView) view.findViewById(R.id.subtitle)).getText();
    }

    @Test
    public void trackInfoLeavesOutWhatIsUnknown() {
        // Type 5 yields "Unknown" with an empty subtitle. Type 2 yields "Subtitles", and a bitrate
        // of 128000 is written as "128 kb/s".
        assertEquals("Unknown\n", track(new org.videolan.libvlc.Media.Track(5, "x", "eng", 128000)));
        assertEquals("Subtitles\nBitrate: 128 kb/s\nCodec: srt\nLanguage: eng\n",
                track(new org.videolan.libvlc.Media.Track(2, "srt", "eng", 128000)));
        // no bitrate, an undetermined language, no size and no frame rate
        assertEquals("Video\nCodec: avc1\n", track(new org.videolan.libvlc.Media.VideoTrack("avc1", "UND", 0, 0, 0, 0, 0)));
        assertEquals("Video\nCodec: avc1\nResolution: 640x480\nFrame rate: 29.97\n",
                track(new org.videolan.libvlc.Media.VideoTrack("avc1", null, 0, 640, 480, 30000, 1001)));
    }
}
