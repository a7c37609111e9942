/*
 * Shows the imported videos as cards. onCreateView builds the grid and starts
 * MediaImporter.loadVideos with this fragment's handler. Each loaded video arrives through
 * updateItem, filtered to one group when a group title was given. onUpdateFinished then groups the
 * full list and adds saved positions from MediaDatabase, and VideoRecyclerView supplies the column
 * counts and the position behind the Info context menu.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.allmedia.MediaDatabase;
import com.zennotix.hdvideoplayer.allmedia.MediaGroup;
import com.zennotix.hdvideoplayer.allmedia.MediaImporter;
import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.interfaces.VideoListView;

import org.videolan.libvlc.Media;

import java.util.List;

/**
 * The list of all videos, grouped by the first word of their titles, or, given a group's title,
 * the videos of that group. Cards stand in a grid, or in a list where two columns don't fit.
 */
public class VideoListFragment extends Fragment implements VideoListView {

    /**
     * Argument key for the group title; with no arguments or no title, every video is shown.
     */
    public static final String KEY_GROUP = "group";
    private static final int MENU_INFO = 1;

    public VideoRecyclerView recyclerView;
    private VideoListAdapter adapter;
    /**
     * Given to MediaImporter.loadVideos, whose background thread sends it a message for each video
     * and once at the end.
     */
    private final VideoListHandler handler = new VideoListHandler(this);
    private String group;

    public static VideoListFragment newInstance(String group) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_GROUP, group);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        group = getArguments() == null ? null : getArguments().getString(KEY_GROUP);
        recyclerView = new VideoRecyclerView(getContext());
        // Columns are at least 150dp wide; for example, 360dp gives 2 columns and a grid, while
        // 280dp gives 1 and list mode.
        int columns = recyclerView.getSpanCount();
        adapter = new VideoListAdapter(this);
        adapter.setListMode(columns < 2);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        recyclerView.setAdapter(adapter);
        registerForContextMenu(recyclerView);
        // Runs on each view creation, re-importing the whole media store.
        MediaImporter.loadVideos(getContext(), handler);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes saved positions whenever the fragment resumes, so each subtitle shows the
        // latest position.
        adapter.updateTimes(MediaDatabase.getInstance().getTimes());
    }

    public VideoListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void updateItem(MediaWrapper item) {
        // In a group's list, only videos with that first word get through.
        if (group == null || MediaGroup.inGroup(item, group))
            adapter.updateVideo(item);
    }

    @Override
    public void onUpdateFinished() {
        if (group == null) {
            // Grouping waits for the last video because a group needs two or more; for example,
            // "The Office 1" and "Office 2" become one group titled "Office". A group's own list
            // stays ungrouped.
            List<MediaWrapper> grouped = MediaGroup.group(adapter.getVideos());
            adapter.clearVideos();
            adapter.addVideos(grouped);
        }
        adapter.updateTimes(MediaDatabase.getInstance().getTimes());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, MENU_INFO, 0, R.string.info);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() != MENU_INFO)
            return super.onContextItemSelected(item);
        // The position is the one that VideoRecyclerView.openContextMenu stored.
        MediaWrapper media = adapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        if (media != null)
            showTrackInfo(media);
        return true;
    }

    private void showTrackInfo(MediaWrapper media) {
        Media vlcMedia = new Media(media.getUri().getPath());
        // Parsed first so that the track count is filled in.
        vlcMedia.parse();
        TrackInfoAdapter tracks = new TrackInfoAdapter(getContext());
        for (int i = 0; i < vlcMedia.getTrackCount(); i++)
            tracks.add(vlcMedia.getTrack(i));
        new AlertDialog.Builder(getContext()).setTitle(media.getTitle()).setAdapter(tracks, null).show();
    }

    /** The list's RecyclerView: knows its column width and opens the context menu of a row. */
    public static class VideoRecyclerView extends RecyclerView {
        private static final int COLUMN_WIDTH_DP = 150;
        private int contextPosition;

        public VideoRecyclerView(Context context) {
            super(context);
        }

        /** How many columns of at least 150dp the screen holds. */
        int getSpanCount() {
            // At least 1, so a screen under 150dp still gets one column.
            return Math.max(1, getResources().getConfiguration().screenWidthDp / COLUMN_WIDTH_DP);
        }

        /** The width of one grid column in px. */
        public int getColumnWidth() {
            // Before layout the view's width is 0, so the screen width stands in; for example,
            // 1080px over 2 columns gives 540.
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            return width / getSpanCount();
        }

        public void openContextMenu(int position) {
            // Stored first because showContextMenu asks getContextMenuInfo for the position.
            contextPosition = position;
            showContextMenu();
        }

        @Override
        protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
            return new AdapterView.AdapterContextMenuInfo(this, contextPosition, 0);
        }
    }
}
