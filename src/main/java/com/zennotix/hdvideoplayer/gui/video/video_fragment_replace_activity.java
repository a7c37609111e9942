/*
 * Hosts the video screens in one container. onCreate sets up the toolbar, places the folder list
 * on first launch, and publishes the toolbar, fragment manager, back button and title view in
 * static fields. Fragments and adapters use those statics directly, so showFolderVideos and the
 * folder list's title updates work only after onCreate has run. Tapping a folder replaces the
 * container with that folder's video list and puts the change on the back stack.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;

public class video_fragment_replace_activity extends AppCompatActivity {

    public static Toolbar toolbar;
    /**
     * This field is static so showFolderVideos can be called without an activity reference;
     * onCreate sets it.
     */
    static FragmentManager fragmentManager;
    public static ImageView backButton;
    public static TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_activity);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Main Page");
        }
        toolbar.setSubtitle("Test Subtitle");
        toolbar.inflateMenu(R.menu.menu_main);
        // The folder list is the first screen placed in the container, and it is not on the back
        // stack. A recreated activity keeps the fragments the system restored.
        if (savedInstanceState == null) {
            FolderListFragment first = new FolderListFragment();
            FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
            ft1.replace(R.id.container, first);
            ft1.commit();
        }
        fragmentManager = getSupportFragmentManager();

        setStatusColor(R.color.orange900);

        backButton = (ImageView)findViewById(R.id.back);
        titleView = (TextView)findViewById(R.id.title);
        // The back button closes the whole activity rather than popping the back stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static void showFolderVideos(Folder folder) {
        VideoListFragment2 fragment2 = VideoListFragment2.newInstance(folder);
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        ft2.replace(R.id.container, fragment2);
        // Putting the transaction on the back stack makes system Back return to the folder list.
        ft2.addToBackStack(null);
        ft2.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up/Home closes the activity instead of going back one fragment.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void setStatusColor(int color) {
        // The status bar color can only be set from Lollipop on; the action bar background below
        // is set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), color));
        }
        /*Setting actionbar drawable dynamically*/
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(color)));
    }
}
