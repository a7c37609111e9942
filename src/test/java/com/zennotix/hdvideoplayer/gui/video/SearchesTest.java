/*
 * Robolectric tests for three searches over the copied samples: the title search screen, which
 * reads the registered media store; SearchActivity, which lists results from MediaDatabase; and
 * MediaDatabase.search itself. setUp keeps the provider returned by registration, so a test can
 * index files it adds afterwards. For the database searches, importMedia() first runs the importer
 * and waits until its handler has received code 100.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.Samples;
import com.zennotix.hdvideoplayer.allmedia.MediaDatabase;
import com.zennotix.hdvideoplayer.allmedia.MediaImporter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import devicestub.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchesTest {

    private File dir;
    private MediaStoreProvider provider;

    @Before
    public void setUp() throws Exception {
        dir = Samples.copy();
        // The provider is kept so that files created in a test can be indexed into the same store.
        provider = Samples.register(dir);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void titleSearchListsMatchingVideosNewestFirstAndNoneForAnEmptyQuery() throws Exception {
        // The new clip is a copy of a sample under a name with '#' and '?'. Only its new folder is
        // indexed, so the existing samples are not added twice.
        File clip = new File(dir, "Clips/clip #1?.mp4");
        clip.getParentFile().mkdirs();
        Files.copy(new File(dir, Samples.FILES[2]).toPath(), clip.toPath());
        provider.index(clip.getParentFile());
        all_video_activity activity = Robolectric.buildActivity(all_video_activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Spaces and case are ignored. Beach comes first and park second, which the test name
        // calls newest first.
        activity.searchView.setQuery(" HOLIDAY ", false);
        RecyclerView list = activity.recyclerView;
        // Rows exist as children only after a layout, so measure and layout are repeated after
        // each query.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        assertEquals(2, list.getChildCount());
        assertEquals("Holiday beach.mp4", rowText(list.getChildAt(0), R.id.audioname));
        assertEquals("holiday park.mp4", rowText(list.getChildAt(1), R.id.audioname));
        assertEquals("00:02", rowText(list.getChildAt(0), R.id.duration));
        list.getChildAt(1).findViewById(R.id.l1_select_audio).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(dir, "Camera/holiday park.mp4").getPath(), intent.getData().getPath());
        // a name with a hash and a question mark opens whole
        activity.searchView.setQuery("#1", false);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        list.getChildAt(0).findViewById(R.id.l1_select_audio).performClick();
        assertEquals(clip.getPath(), shadowOf(activity).getNextStartedActivity().getData().getPath());
        activity.searchView.setQuery("", false);
        // An empty query lists nothing rather than every video.
        assertEquals(0, list.getAdapter().getItemCount());
        // collapsing the search leaves the screen
        activity.searchItem.collapseActionView();
        assertTrue(activity.isFinishing());
    }

    private static void importMedia() throws Exception {
        // Every message the importer posts to the main-looper handler is recorded, and the wait
        // ends once code 100 is among them.
        final List<Integer> codes = new ArrayList<>();
        MediaImporter.loadVideos(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
            }
        });
        Samples.await(() -> codes.contains(100));
    }

    @Test
    public void mediaSearchFillsTheListFromTheMediaDatabaseAndATapPlays() throws Exception {
        importMedia();
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.searchView.setQuery("HOLIDAY", false);
        final ListView list = activity.listView;
        // The list fills asynchronously, so the test waits for an adapter holding exactly two
        // rows.
        Samples.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        // Rows are plain TextViews showing the title without its file extension.
        assertEquals("holiday park", ((TextView) row).getText().toString());
        assertEquals(View.GONE, SearchActivity.noResultsView.getVisibility());
        row.performClick();
        // The start is read from the application's shadow, not the activity's.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(new File(dir, "Camera/holiday park.mp4").getPath(), intent.getData().getPath());
        activity.searchView.setQuery("zzz", false);
        // With no match the static noResultsView turns visible and the list is emptied.
        Samples.await(() -> SearchActivity.noResultsView.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void databaseSearchMatchesInAnyCaseAndGivesAnEmptyCursorForNoMatch() throws Exception {
        importMedia();
        // "sUnSeT" finding "Sunset" shows that case is ignored.
        Cursor cursor = MediaDatabase.getInstance().search("sUnSeT");
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Sunset", cursor.getString(cursor.getColumnIndexOrThrow("title")));
        // The query is not split into words: matching "beach" and "park" separately would find
        // both holiday titles.
        assertEquals(0, MediaDatabase.getInstance().search("beach park").getCount());
    }
}
