/*
 * Lists device videos from MediaStore and filters them by title as the user types. onResume
 * reloads the shared static videoList from external video storage, newest first. Each keystroke in
 * the expanded SearchView runs a case-insensitive substring match over that list and puts a new
 * VideoAdapter with the matches on the RecyclerView, while an empty query clears what is shown.
 * Nothing appears until a query is typed, and collapsing the search view leaves the screen through
 * onBackPressed.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.zennotix.hdvideoplayer.R;

import java.util.ArrayList;

public class all_video_activity extends AppCompatActivity {
    VideoAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    MenuItem searchItem;
    SearchView searchView;
    RecyclerView recyclerView;
    /**
     * Static and shared across instances: onCreate replaces it with a new empty list, and
     * loadVideos clears and refills that list in place.
     */
    public static ArrayList<VideoItem> videoList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videofolder);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);
        this.layoutManager = new GridLayoutManager(this, 1);
        this.recyclerView.setLayoutManager(this.layoutManager);
        videoList = new ArrayList<>();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        this.searchItem = menu.findItem(R.id.action_search);
        this.searchItem.expandActionView();
        this.searchView = (SearchView) MenuItemCompat.getActionView(this.searchItem);
        this.searchView.setQueryHint("Search Here");
        this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                all_video_activity.this.searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Matches are collected into a new list, so the shared videoList itself is never
                // shrunk by a search.
                ArrayList<VideoItem> filterVidList = filterVideos(all_video_activity.videoList, newText);
                if (filterVidList == null) {
                    filterVidList.clear();
                    all_video_activity.this.adapter.clearItems(filterVidList);
                } else if (newText.equals("")) {
                    // An empty query shows no results; before any search there is no adapter yet
                    filterVidList.clear();
                    if (all_video_activity.this.adapter != null)
                        all_video_activity.this.adapter.clearItems(filterVidList);
                } else {
                    // A fresh adapter is built for every non-empty keystroke. For example, "cat"
                    // over "Cat.mp4", "Concat.mkv" and "dog.mp4" keeps the first two, since
                    // matching is by lowercase substring.
                    all_video_activity.this.adapter = new VideoAdapter(all_video_activity.this, filterVidList);
                    all_video_activity.this.recyclerView.setAdapter(all_video_activity.this.adapter);
                }
                // Returning true marks the change as handled, so SearchView takes no default
                // action of its own.
                return true;
            }

            public ArrayList<VideoItem> filterVideos(ArrayList<VideoItem> videos, String query) {
                Log.e("iiii,,,,,,", "Query --> search songList... :: " + videos);
                Log.e("iiii,,,,,,", "Query --> search query...... :: " + query);
                // Both the query and each title are lowercased and trimmed, so " Cat " matches
                // "my_CAT.mp4". A query of only spaces trims to "", which every title contains, so
                // it lists every video; the empty check above tests the untrimmed text.
                query = query.toLowerCase().trim();
                ArrayList<VideoItem> filtersonglist = new ArrayList<>();
                for (VideoItem song : videos) {
                    String songTitle = song.getTitle().toLowerCase().trim();
                    if (songTitle.contains(query)) {
                        Log.e("iiii,,,,,,", "Query --> search song" + songTitle);
                        filtersonglist.add(song);
                        Log.e("iiii,,,,,,", "Query --> filtersonglist..........." + filtersonglist);
                    }
                }
                return filtersonglist;
            }
        });
        // Collapsing the search view is routed to SearchCollapseListener below.
        MenuItemCompat.setOnActionExpandListener(this.searchItem, new SearchCollapseListener(this));
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up media-store changes made while the screen was hidden,
        // and fills the list before the user can type.
        loadVideos();
    }

    public void loadVideos() {
        videoList.clear();
        String[] projection = new String[]{"_data", "bucket_display_name", "_display_name", "_id", "_data", "duration"};
        // Rows are sorted by the date taken, newest first; getColumnIndexOrThrow below throws
        // IllegalArgumentException if a requested column is absent.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");
        int column_index_data = cursor.getColumnIndexOrThrow("_data");
        int column_index_display_name = cursor.getColumnIndexOrThrow("_display_name");
        int column_duration = cursor.getColumnIndexOrThrow("duration");
        int column_data_path = cursor.getColumnIndexOrThrow("_data");
        Log.d("iiiii.....", ".....thum.............." + column_data_path);
        // The cursor starts before the first row, so an empty result adds nothing and leaves
        // videoList empty.
        while (cursor.moveToNext()) {
            String pathOfFile = cursor.getString(column_index_data);
            VideoItem mediaModel = new VideoItem();
            mediaModel.setSelected(false);
            mediaModel.setFilePath(pathOfFile);
            mediaModel.setDataPath(cursor.getString(column_data_path));
            mediaModel.setTitle(cursor.getString(column_index_display_name));
            mediaModel.setFilePath(cursor.getString(column_index_data));
            mediaModel.setDuration(cursor.getInt(column_duration));
            videoList.add(mediaModel);
        }
        // The cursor is closed once every row has been copied into VideoItems.
        cursor.close();
    }

    /**
     * Returning false from the collapse callback stops the action view from collapsing and goes
     * back instead. Returning true from the expand callback lets the search view open.
     */
    private class SearchCollapseListener implements MenuItemCompat.OnActionExpandListener {
        all_video_activity activity;

        public SearchCollapseListener(all_video_activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            Log.e("SearchActivity", "Search Hide");
            activity.onBackPressed();
            return false;
        }

        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            return true;
        }
    }
}
