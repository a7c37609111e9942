/*
 * Robolectric tests for the folder screen and the per-folder video list. Each test runs against a
 * fresh copy of the sample videos, which setUp registers before starting the activity. Every read
 * of rows goes through list(), which idles the main looper and then measures and lays out
 * whichever recycler view the fragment in the container has, so that its children are the rows on
 * screen. openCamera() taps the Camera folder, and the later helpers build on it: selectFirst()
 * long-presses the first video through touch(), and popupItem() opens a row's options and picks an
 * entry. Calling start() again mid-test gives a new activity over the same files, which is how a
 * remembered sort order is checked.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.Samples;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import devicestub.MediaStoreProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FoldersScreenTest {

    /**
     * The sample folder from Samples.copy(). Expected paths such as Camera/holiday park.mp4 are
     * built from it, and deletions are checked against its real files.
     */
    private File dir;
    /**
     * Kept so a test can call recreate(). After recreate() or start(), activity must be read again
     * from the controller, because both give a new activity instance.
     */
    private ActivityController<video_fragment_replace_activity> controller;
    private video_fragment_replace_activity activity;

    /**
     * Registration comes before start(), so the screen built in start() reads the registered
     * samples.
     */
    @Before
    public void setUp() throws Exception {
        dir = Samples.copy();
        Samples.register(dir);
        start();
    }

    /**
     * setup() takes the activity to resumed. The idle() then runs work posted to the main looper,
     * so loading done there is finished before any assertion.
     */
    private void start() {
        controller = Robolectric.buildActivity(video_fragment_replace_activity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling first applies pending adapter updates. The fixed 320x470 measure and layout attach
     * row views, so getChildCount and getChildAt give the rows laid out in that area.
     */
    private RecyclerView list() {
        shadowOf(Looper.getMainLooper()).idle();
        // The folder list and the video list use different recycler ids. This picks whichever one
        // the fragment now in the container has.
        RecyclerView list = activity.findViewById(R.id.recycler_view) != null
                ? (RecyclerView) activity.findViewById(R.id.recycler_view) : (RecyclerView) activity.findViewById(R.id.recycler_view1);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Names come back in child order, that is, top to bottom on screen.
     */
    private List<String> names() {
        RecyclerView list = list();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(text(list.getChildAt(i), R.id.audioname));
        return names;
    }

    /**
     * Every row named Camera is clicked. If there is none, nothing is clicked and the caller stays
     * on the folder list. The idle lets the resulting fragment change finish.
     */
    private void openCamera() {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.audioname).equals("Camera"))
                list.getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Movies comes before Camera, and the count text keeps "video" even for two ("2 video"). The
     * back button finishes the activity.
     */
    @Test
    public void folderListShowsEachBucketWithItsCount() {
        RecyclerView list = list();
        assertEquals(2, list.getChildCount());
        assertEquals("Movies", text(list.getChildAt(0), R.id.audioname));
        assertEquals("1 video", text(list.getChildAt(0), R.id.audiosize));
        assertEquals("Camera", text(list.getChildAt(1), R.id.audioname));
        assertEquals("2 video", text(list.getChildAt(1), R.id.audiosize));
        assertEquals("Folders", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A media store whose count query for one folder gives no cursor. */
    public static class NoCountStore extends MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return selection.endsWith("= ?") ? null : super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    /**
     * The store authority is set up again as NoCountStore, indexed over the same folder, and only
     * then is a new activity built. With no cursor the count must show "0 video" instead of
     * failing.
     */
    @Test
    public void aFolderWhoseCountQueryFailsCountsNoVideo() {
        Robolectric.setupContentProvider(NoCountStore.class, android.provider.MediaStore.AUTHORITY).index(dir);
        start();
        assertEquals("Movies", text(list().getChildAt(0), R.id.audioname));
        assertEquals("0 video", text(list().getChildAt(0), R.id.audiosize));
    }

    @Test
    public void recreatingTheScreenKeepsTheOpenFolder() {
        // Index 0 is Movies, as the folder order in the first test shows.
        Folder movies = ((FolderListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).folders.get(0);
        openCamera();
        // another folder's list made but not shown
        VideoListFragment2.newInstance(movies);
        // Camera is open at this point. The Camera rows expected after recreate() mean that
        // calling newInstance for Movies must not change which folder the restored screen shows.
        controller.recreate();
        activity = controller.get();
        assertEquals(Arrays.asList("holiday park.mp4", "Holiday beach.mp4"), names());
        // Popping the back stack must give the folder list again, in its original order.
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(Arrays.asList("Movies", "Camera"), names());
    }

    @Test
    public void aFolderListsItsVideosAndATapPlaysOne() {
        openCamera();
        RecyclerView list = list();
        assertEquals(Arrays.asList("holiday park.mp4", "Holiday beach.mp4"), names());
        View row = list.getChildAt(0);
        assertEquals("00:01", text(row, R.id.duration));
        assertEquals("0.01 MB", text(row, R.id.audiosize));
        row.findViewById(R.id.l1_select_audio).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The player intent carries the file path of the tapped row as its data, not just the name
        // shown.
        assertEquals(new File(dir, "Camera/holiday park.mp4").getPath(), intent.getData().getPath());
        // Back returns to the folders
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(2, list().getChildCount());
    }

    /**
     * Each call opens a new dialog through the R.id.setting menu item, so its radio buttons show
     * the choice that was saved.
     */
    private Dialog sortDialog() {
        shadowOf(activity).clickMenuItem(R.id.setting);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The default choice is date, which puts holiday park before Holiday beach. name_asc reverses
     * that, and size_desc restores it because park is the larger file. After start() the size
     * order must still apply and its radio button must still be checked.
     */
    @Test
    public void aSortChoiceReloadsTheListAndIsRememberedWithItsButton() {
        openCamera();
        Dialog dialog = sortDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.date)).isChecked());
        dialog.findViewById(R.id.name_asc).performClick();
        assertEquals(Arrays.asList("Holiday beach.mp4", "holiday park.mp4"), names());
        sortDialog().findViewById(R.id.size_desc).performClick();
        assertEquals(Arrays.asList("holiday park.mp4", "Holiday beach.mp4"), names());
        // the next time a folder opens
        start();
        openCamera();
        assertEquals(Arrays.asList("holiday park.mp4", "Holiday beach.mp4"), names());
        dialog = sortDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.size_desc)).isChecked());
        assertFalse(((RadioButton) dialog.findViewById(R.id.date)).isChecked());
    }

    /**
     * Invalidating the options menu and idling rebuilds the toolbar menu for the current fragment
     * before the SearchView is taken from it.
     */
    private SearchView searchView() {
        activity.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchView) ((android.support.v7.widget.Toolbar) activity.findViewById(R.id.tool_bar)).getMenu()
                .findItem(R.id.menu_search).getActionView();
    }

    @Test
    public void theFilterNarrowsRowsToNamesContainingTheText() {
        openCamera();
        SearchView search = searchView();
        // Leading and trailing spaces and letter case are ignored, so " PARK " matches only
        // holiday park.mp4. An empty query shows both rows again.
        search.setQuery(" PARK ", false);
        assertEquals(Arrays.asList("holiday park.mp4"), names());
        search.setQuery("zzz", false);
        assertEquals(0, list().getChildCount());
        search.setQuery("", false);
        assertEquals(2, list().getChildCount());
        // a long press selects the row shown, not the one at its place in the whole list
        search.setQuery("beach", false);
        RecyclerView list = list();
        // With "beach" the only row shown is at filtered position 0, while the full list has park
        // at 0. The selection must therefore hold Holiday beach.mp4.
        touch(list, list.getChildAt(0), ViewConfiguration.getLongPressTimeout() + 100);
        VideoListFragment2 fragment = (VideoListFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("Holiday beach.mp4", fragment.selectedVideos.get(0).getName());
    }

    /**
     * The down event, a clock advance of hold milliseconds through idleFor, and then the up event
     * with the same down time form one gesture. A hold past the long-press timeout gives a long
     * press; 10 ms gives a tap. Touching 5 pixels inside the row's top-left corner keeps the hit
     * on that row.
     */
    private void touch(RecyclerView list, View row, long hold) {
        long down = SystemClock.uptimeMillis();
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A long press of the timeout plus 100 ms on the first Camera row (holiday park.mp4 in date
     * order) starts a selection. The fragment is returned so tests can read selectedVideos and
     * menu.
     */
    private VideoListFragment2 selectFirst() {
        openCamera();
        RecyclerView list = list();
        touch(list, list.getChildAt(0), ViewConfiguration.getLongPressTimeout() + 100);
        return (VideoListFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * While a selection is active the activity's static toolbar is GONE. Tapping a second row adds
     * it and tapping it again removes it, leaving only park. Delete shows a dialog with CANCEL,
     * and only the positive button removes the file and its row. After that the toolbar is visible
     * again and Camera's count drops from 2 to 1.
     */
    @Test
    public void longPressSelectsTapsToggleAndDeleteAsksFirst() {
        VideoListFragment2 fragment = selectFirst();
        assertEquals(View.GONE, video_fragment_replace_activity.toolbar.getVisibility());
        assertEquals(1, fragment.selectedVideos.size());
        RecyclerView list = list();
        touch(list, list.getChildAt(1), 10);
        assertEquals(2, fragment.selectedVideos.size());
        touch(list, list.getChildAt(1), 10);
        assertEquals(1, fragment.selectedVideos.size());
        fragment.menu.performIdentifierAction(R.id.action_delete, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("CANCEL", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(dir, "Camera/holiday park.mp4").exists());
        assertEquals(Arrays.asList("Holiday beach.mp4"), names());
        assertEquals(View.VISIBLE, video_fragment_replace_activity.toolbar.getVisibility());
        // back on the folder list, the folder counts one video less
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertEquals("1 video", text(list().getChildAt(1), R.id.audiosize));
    }

    @Test
    public void deletingAFileThatCannotBeDeletedKeepsItsRow() {
        VideoListFragment2 fragment = selectFirst();
        // The file is removed outside the app first, so the fragment's own delete cannot succeed.
        assertTrue(new File(dir, "Camera/holiday park.mp4").delete());
        fragment.deleteSelectedFiles(1);
        assertEquals(2, names().size());
        // and from the row's options
        popupItem(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting from the row's options over the missing file also keeps both rows in their
        // order.
        assertEquals(Arrays.asList("holiday park.mp4", "Holiday beach.mp4"), names());
    }

    @Test
    public void shareAndPropertiesOfTheSelection() {
        VideoListFragment2 fragment = selectFirst();
        fragment.menu.performIdentifierAction(R.id.action_share, 0);
        // The started activity wraps the real send intent in EXTRA_INTENT, so the action and
        // streams are read from the inner intent.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
        assertTrue(uris.get(0).toString().startsWith("content://com.zennotix.hdvideoplayer/"));
        // sharing ended the selection; a new one for the properties
        RecyclerView list = list();
        touch(list, list.getChildAt(0), ViewConfiguration.getLongPressTimeout() + 100);
        touch(list, list.getChildAt(1), 10);
        // sizes are written with a comma where the locale says so
        Locale locale = Locale.getDefault();
        // The default locale is set to German only around the properties action and restored in
        // finally, so later tests keep the original default.
        Locale.setDefault(Locale.GERMANY);
        try {
            fragment.menu.performIdentifierAction(R.id.action_property, 0);
        } finally {
            Locale.setDefault(locale);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two rows are selected, the first by long press and the second by tap, so contains shows
        // "2".
        assertEquals("2", ((TextView) dialog.findViewById(R.id.contains)).getText().toString());
        assertEquals("0.02MB", ((TextView) dialog.findViewById(R.id.size_video)).getText().toString());
    }

    /**
     * The option button of the first row opens a popup. Its list is searched for in the last
     * global window view, which is the newest window. Index 0 gives properties, 1 share and 2
     * delete, as the tests use them. WindowInspector needs API level 29 or later under
     * Robolectric.
     */
    private void popupItem(int index) {
        list().getChildAt(0).findViewById(R.id.option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = android.view.inspector.WindowInspector.getGlobalWindowViews();
        ListView menu = find(windows.get(windows.size() - 1));
        shadowOf(menu).performItemClick(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first ListView in child order, or null if the tree has
     * none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView)
            return (ListView) view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    @Test
    public void aRowsOptionsShowPropertiesShareItAndDeleteItAfterYes() {
        openCamera();
        popupItem(0);
        Dialog properties = ShadowDialog.getLatestDialog();
        // The properties dialog is read through its decor view, which holds the name, full path,
        // size and resolution of the first row.
        assertEquals("holiday park.mp4", text(properties.getWindow().getDecorView(), R.id.video_name));
        assertEquals(new File(dir, "Camera/holiday park.mp4").getPath(), text(properties.getWindow().getDecorView(), R.id.path));
        assertEquals("0.01 MB", text(properties.getWindow().getDecorView(), R.id.size));
        assertEquals("176x144", text(properties.getWindow().getDecorView(), R.id.resolution));
        popupItem(1);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing one row uses ACTION_SEND with a single stream, unlike the multi-select share.
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("Camera/holiday park.mp4"));
        popupItem(2);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The file still exists while the confirmation is open. Only the positive button deletes
        // it.
        assertTrue(new File(dir, "Camera/holiday park.mp4").exists());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(dir, "Camera/holiday park.mp4").exists());
        assertEquals(Arrays.asList("Holiday beach.mp4"), names());
    }

    @Test
    public void theFoldersSearchOpensTheTitleSearch() {
        // On the folder screen the search item starts all_video_activity instead of filtering in
        // place.
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        assertEquals(all_video_activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
