/*
 * Hosts the video list. onCreate sets up the toolbar and, on a fresh start, puts a
 * VideoListFragment in the container. Menu items either open other screens or pass a sort key to
 * the adapter of whichever VideoListFragment the container holds. showSecondaryFragment swaps in
 * one group's list so that Back returns to the full list.
 */
package com.zennotix.hdvideoplayer.gui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.gui.video.SearchActivity;
import com.zennotix.hdvideoplayer.gui.video.VideoListFragment;
import com.zennotix.hdvideoplayer.gui.video.video_fragment_replace_activity;

/**
 * The launcher: the list of all videos under a top bar whose menu opens the folders and the
 * search, and sorts the list.
 */
public class ALDFMainActivity extends AppCompatActivity {

    /**
     * Static, so each onCreate overwrites them with the newest activity's views, and any code can
     * reach them without a reference to the activity.
     */
    public static Toolbar toolbar;
    public static View deleteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        deleteView = findViewById(R.id.delete_view);
        // On recreation the fragment manager restores the fragment itself; replacing it again
        // would build a second list and drop the restored one's state.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new VideoListFragment()).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int key;
        switch (item.getItemId()) {
            case R.id.action_folders:
                startActivity(new Intent(this, video_fragment_replace_activity.class));
                return true;
            case R.id.action_open_search:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            // Each sort item picks a key for setSortMode; for example, sort_length_desc gives 5.
            // The folder and search actions above return early and skip it.
            case R.id.sort_name: key = 0; break;
            case R.id.sort_length: key = 1; break;
            case R.id.sort_date: key = 2; break;
            case R.id.sort_name_desc: key = 4; break;
            case R.id.sort_length_desc: key = 5; break;
            case R.id.sort_date_desc: key = 6; break;
            default:
                return super.onOptionsItemSelected(item);
        }
        ((VideoListFragment) getSupportFragmentManager().findFragmentById(R.id.container)).getAdapter().setSortMode(key);
        return true;
    }

    /** "videoGroupList": the videos of the group of that title, on the back stack. */
    public void showSecondaryFragment(String fragmentTag, String param) {
        // Any other tag is ignored, and the back-stack entry lets Back restore the full list.
        if ("videoGroupList".equals(fragmentTag))
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, VideoListFragment.newInstance(param))
                    .addToBackStack(fragmentTag)
                    .commit();
    }
}
