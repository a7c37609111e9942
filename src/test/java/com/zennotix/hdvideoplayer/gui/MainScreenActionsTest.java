/*
 * Drives the main screen's actions on the three sample files. Each test copies them into a new
 * folder, indexes them through the media-store stub and waits via Samples.startMain until the list
 * is grouped: one group of the two holiday videos and the single Sunset row. position finds the
 * first row that is or is not a group, and row fetches that row's laid-out view. Clicks, long
 * presses and adapter calls are then checked against started intents, the selection bar, files on
 * disk and the properties dialog.
 */
package com.zennotix.hdvideoplayer.gui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.Samples;
import com.zennotix.hdvideoplayer.allmedia.MediaDatabase;
import com.zennotix.hdvideoplayer.allmedia.MediaGroup;
import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.binding.MediaItemBinding3;
import com.zennotix.hdvideoplayer.gui.video.VideoListAdapter;
import com.zennotix.hdvideoplayer.gui.video.VideoListFragment;
import com.zennotix.hdvideoplayer.gui.video.VideoPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenActionsTest {

    /**
     * Copied anew for each test, so a deletion in one test does not reach another.
     */
    private File dir;
    private ActivityController<ALDFMainActivity> controller;
    private VideoListFragment fragment;

    @Before
    public void setUp() throws Exception {
        dir = Samples.copy();
        Samples.register(dir);
        controller = Robolectric.buildActivity(ALDFMainActivity.class);
        fragment = Samples.startMain(controller);
    }

    /**
     * Returns the first adapter index whose item's group-ness matches the argument, and fails the
     * test when none does.
     */
    private int position(boolean group) {
        VideoListAdapter adapter = fragment.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++)
            if (adapter.getItem(i) instanceof MediaGroup == group)
                return i;
        throw new AssertionError();
    }

    private View row(int position) {
        RecyclerView list = fragment.recyclerView;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, which
        // would make this line throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private File sunset() {
        return new File(dir, "Movies/Sunset.mp4");
    }

    @Test
    public void tappingAVideoPlaysItInTheListFromItsPlace() {
        // The only non-group row is Sunset, so tapping it must start the player on that file.
        row(position(false)).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(sunset()), intent.getData());
        // All three videos go into the list; the -1 default makes a missing position extra fail
        // with an out-of-range index rather than match by chance.
        assertEquals(3, intent.getStringArrayListExtra(VideoPlayerActivity.EXTRA_LIST).size());
        assertEquals(Uri.fromFile(sunset()).toString(), intent.getStringArrayListExtra(VideoPlayerActivity.EXTRA_LIST)
                .get(intent.getIntExtra(VideoPlayerActivity.EXTRA_POSITION, -1)));
    }

    @Test
    public void tappingAGroupShowsItsVideos() throws Exception {
        row(position(true)).performClick();
        // A condition that is already true just idles the main looper once, letting the fragment
        // change take effect.
        Samples.await(() -> true);
        final VideoListFragment group = (VideoListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(group != fragment);
        // Waits until both holiday videos are in the new adapter and laid out as rows.
        Samples.await(() -> group.getAdapter().getItemCount() == 2 && group.recyclerView.getChildCount() == 2);
        for (MediaWrapper media : group.getAdapter().getVideos())
            assertTrue(media.getTitle().toLowerCase().startsWith("holiday "));
    }

    @Test
    public void aSavedPositionShowsOnTheRowAfterResume() throws Exception {
        MediaDatabase.getInstance().setTime(Uri.fromFile(sunset()).toString(), 1500);
        // Pausing and resuming must make the row pick up the time saved just above.
        controller.pause().resume();
        Samples.await(() -> true);
        MediaItemBinding3 binding = (MediaItemBinding3) ((VideoListAdapter.VideoViewHolder) fragment.recyclerView
                .findViewHolderForAdapterPosition(position(false))).binding;
        // 1500 ms shows as 0:01 of 0:03, and the bar is expected at 1 of a maximum of 3, in whole
        // seconds.
        assertEquals("0:01 / 0:03", binding.subtitleView.getText().toString());
        assertEquals(1, binding.progressBar.getProgress());
        assertEquals(3, binding.progressBar.getMax());
    }

    private void select(int position) {
        // A long press is what starts selection mode.
        row(position).performLongClick();
    }

    @Test
    public void longPressSelectsAndTapsToggleUntilTheModeEnds() {
        select(position(false));
        // In selection mode the top bar and the delete view are hidden and a selected count is
        // shown.
        assertEquals(View.GONE, ALDFMainActivity.toolbar.getVisibility());
        assertEquals(View.GONE, ALDFMainActivity.deleteView.getVisibility());
        assertTrue(shows(controller.get().getWindow().getDecorView(), "1 selected"));
        row(position(true)).performClick();
        assertTrue(shows(controller.get().getWindow().getDecorView(), "2 selected"));
        // A second tap on the group deselects it, leaving one selected row.
        row(position(true)).performClick();
        // emptying the selection ends the mode and brings the top bar back
        row(position(false)).performClick();
        assertEquals(View.VISIBLE, ALDFMainActivity.toolbar.getVisibility());
        assertEquals(View.VISIBLE, ALDFMainActivity.deleteView.getVisibility());
    }

    private static boolean shows(View view, String text) {
        // Idles the main looper at every visited view, so pending UI updates land before any text
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A match needs a shown TextView with exactly that text; otherwise the search recurses
        // through the children depth first.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString()))
            return true;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() {
        select(position(false));
        fragment.getAdapter().deleteSelected();
        assertFalse(sunset().exists());
        // Deleting Sunset leaves only the holiday group row.
        assertEquals(1, fragment.getAdapter().getItemCount());
        assertTrue(fragment.getAdapter().getItem(0) instanceof MediaGroup);
    }

    @Test
    public void aFileThatCannotBeDeletedKeepsItsRow() {
        // Deleting the file beforehand makes the adapter's delete fail, and both rows must remain.
        assertTrue(sunset().delete());
        select(position(false));
        fragment.getAdapter().deleteSelected();
        assertEquals(2, fragment.getAdapter().getItemCount());
    }

    @Test
    public void shareSendsTheSelectedFilesThroughTheFileProvider() {
        select(position(false));
        fragment.getAdapter().shareSelected();
        Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
        // The uri must carry the app's file-provider authority, with a path ending in the file's
        // relative path.
        assertEquals("com.zennotix.hdvideoplayer", uris.get(0).getAuthority());
        assertTrue(uris.get(0).getPath().endsWith("Movies/Sunset.mp4"));
    }

    @Test
    public void propertiesShowsTheCountAndTotalSize() {
        select(position(false));
        // Sunset and the holiday group are now both selected.
        row(position(true)).performClick();
        fragment.getAdapter().showProperties();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The count is expected to be 2 for these two selected rows.
        assertEquals("2", ((TextView) dialog.findViewById(R.id.contains)).getText().toString());
        // 9923 and 12141 or 12248 bytes: 0.01 MB each, as the code rounds them
        assertEquals("0.02MB", ((TextView) dialog.findViewById(R.id.size_video)).getText().toString());
    }
}
