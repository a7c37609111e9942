/*
 * Checks the main screen's list over the sample videos: the grouping of the two holiday titles,
 * the bound rows, menu sorting and its saved preferences, menu navigation and list mode on a
 * narrow screen. It also tests MediaGroup.group and VideoListHandler directly on hand-made items.
 * setUp indexes a fresh copy of the samples before each test. titles and lower turn adapter rows
 * into comparable title lists, and video builds an item with the given title under a file uri.
 */
package com.zennotix.hdvideoplayer.gui;

import android.net.Uri;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.Samples;
import com.zennotix.hdvideoplayer.allmedia.MediaGroup;
import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.binding.AudioItemBinding2;
import com.zennotix.hdvideoplayer.binding.MediaItemBinding3;
import com.zennotix.hdvideoplayer.gui.video.SearchActivity;
import com.zennotix.hdvideoplayer.gui.video.VideoListAdapter;
import com.zennotix.hdvideoplayer.gui.video.VideoListFragment;
import com.zennotix.hdvideoplayer.gui.video.VideoListHandler;
import com.zennotix.hdvideoplayer.gui.video.video_fragment_replace_activity;
import com.zennotix.hdvideoplayer.interfaces.VideoListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        Samples.register(Samples.copy());
    }

    private static List<String> titles(VideoListAdapter adapter) {
        List<String> titles = new ArrayList<>();
        // Each row gives one title, and a group row gives its own title, not those of its members.
        for (MediaWrapper media : adapter.getVideos())
            titles.add(media.getTitle());
        return titles;
    }

    @Test
    public void listsEverySampleVideoWithTheHolidayOnesGrouped() throws Exception {
        VideoListFragment fragment = Samples.startMain(Robolectric.buildActivity(ALDFMainActivity.class));
        VideoListAdapter adapter = fragment.getAdapter();
        // Three files become two rows: the group of the two holiday videos and Sunset.
        assertEquals(2, adapter.getItemCount());
        MediaGroup group = null;
        for (MediaWrapper media : adapter.getVideos())
            if (media instanceof MediaGroup)
                group = (MediaGroup) media;
        assertEquals(2, group.size());
        assertTrue(titles(adapter).contains("Sunset"));
        List<String> grouped = new ArrayList<>();
        for (MediaWrapper media : group.getAll())
            grouped.add(media.getTitle());
        // Natural order is case-sensitive, so the capital H of Holiday beach sorts before holiday
        // park.
        grouped.sort(null);
        assertEquals(Arrays.asList("Holiday beach", "holiday park"), grouped);
        // the grid shows the rows, the group with its count and the video with its size and length
        RecyclerView list = fragment.recyclerView;
        assertEquals(2, list.getChildCount());
        // The holder is looked up at Sunset's adapter index rather than at a fixed position,
        // because the sort decides the order.
        MediaItemBinding3 row = (MediaItemBinding3) ((VideoListAdapter.VideoViewHolder) list.findViewHolderForAdapterPosition(titles(adapter).indexOf("Sunset"))).binding;
        assertEquals("128x96", row.titleView.getText().toString());
        assertEquals("0:03", row.subtitleView.getText().toString());
    }

    @Test
    public void sortKeysOrderTheListAndAreSaved() throws Exception {
        VideoListFragment fragment = Samples.startMain(Robolectric.buildActivity(ALDFMainActivity.class));
        ALDFMainActivity activity = (ALDFMainActivity) fragment.getActivity();
        shadowOf(activity).clickMenuItem(R.id.sort_length_desc);
        // lower lowercases the group title at the given index, so the assertion holds whatever
        // case the group title has.
        assertEquals(Arrays.asList("Sunset", "holiday"), lower(titles(fragment.getAdapter()), 1));
        // The menu choice is saved in the default preferences as a sort key and a direction, with
        // descending stored as -1.
        assertEquals(5, PreferenceManager.getDefaultSharedPreferences(activity).getInt("sort_by", 0));
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("sort_direction", 0));
        shadowOf(activity).clickMenuItem(R.id.sort_name);
        assertEquals(Arrays.asList("holiday", "Sunset"), lower(titles(fragment.getAdapter()), 0));
        // Sorting by name stores direction 1 and puts the group before Sunset.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("sort_direction", 0));
        // an unknown key falls back to the newest first
        fragment.getAdapter().setSortMode(3);
        assertEquals(6, PreferenceManager.getDefaultSharedPreferences(activity).getInt("sort_by", 0));
    }

    @Test
    public void menuOpensTheFoldersAndTheSearch() {
        ALDFMainActivity activity = Robolectric.buildActivity(ALDFMainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_folders);
        assertEquals(video_fragment_replace_activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_open_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static List<String> lower(List<String> titles, int group) {
        // Changes the given list in place and returns that same list.
        titles.set(group, titles.get(group).toLowerCase());
        return titles;
    }

    @Test
    public void groupsTitlesBySharedFirstWordIgnoringCaseAndThe() {
        // A leading The is skipped and case is ignored, so the first two titles share Holiday;
        // Holidays is a different word and stays a single row.
        MediaWrapper a = video("The Holiday at sea"), b = video("holiday park"), c = video("Sunset"), d = video("Holidays");
        List<MediaWrapper> rows = MediaGroup.group(Arrays.asList(a, b, c, d));
        assertEquals(3, rows.size());
        MediaGroup group = (MediaGroup) rows.get(0);
        assertEquals(2, group.getType());
        assertEquals("Holiday", group.getTitle());
        // Members keep their input order, the group takes the place of its first member, and the
        // remaining rows follow in order.
        assertEquals(Arrays.asList(a, b), group.getAll());
        assertSame(c, rows.get(1));
        assertSame(d, rows.get(2));
    }

    private static MediaWrapper video(String title) {
        return new MediaWrapper(Uri.parse("file:///videos/" + title + ".mp4"), title, 1000, 0, 0, 0, 0);
    }

    @Test
    @Config(qualifiers = "w240dp")
    public void aScreenTooNarrowForTwoColumnsShowsTheList() throws Exception {
        VideoListFragment fragment = Samples.startMain(Robolectric.buildActivity(ALDFMainActivity.class));
        assertTrue(fragment.getAdapter().isListMode());
        RecyclerView list = fragment.recyclerView;
        assertTrue(((VideoListAdapter.VideoViewHolder) list.getChildViewHolder(list.getChildAt(0))).binding instanceof AudioItemBinding2);
    }

    @Test
    public void handlerPassesItemsAndTheEndAndIgnoresOtherCodes() {
        final List<String> calls = new ArrayList<>();
        VideoListView view = new VideoListView() {
            public void updateItem(MediaWrapper item) { calls.add("item " + item.getTitle()); }
            public void onUpdateFinished() { calls.add("finished"); }
        };
        VideoListHandler handler = new VideoListHandler(view);
        // Code 0 carries an item in obj and 7 signals the end; the test expects 100 to be ignored
        // without a call.
        handler.handleMessage(Message.obtain(handler, 0, video("Sunset")));
        handler.handleMessage(Message.obtain(handler, 7));
        handler.handleMessage(Message.obtain(handler, 100));
        assertEquals(Arrays.asList("item Sunset", "finished"), calls);
    }
}
