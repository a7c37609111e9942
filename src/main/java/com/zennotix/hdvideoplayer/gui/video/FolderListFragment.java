/*
 * Lists the device's video folders. On view creation it queries MediaStore for external videos
 * grouped into one row per folder bucket, and builds a Folder for each named bucket, using a
 * separate per-name query for the count. It shows the result through AlbumAdapter in a
 * single-column grid. It also writes the host activity's static title and back button, so it has
 * to run inside that activity after its onCreate. A search item in the options menu opens the
 * all-videos screen.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.zennotix.hdvideoplayer.R;

import java.util.ArrayList;

public class FolderListFragment extends Fragment {

    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    AlbumAdapter adapter;
    ArrayList<Folder> folders;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.audio_recy, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view1);
        // A span count of 1 makes the grid a plain vertical list, with one folder per row.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);

        // loadFolders appends to this field and its return value is ignored, so the list has to
        // exist before the call.
        folders = new ArrayList<>();
        loadFolders(getActivity());

        adapter = new AlbumAdapter(getContext(), folders);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        video_fragment_replace_activity.titleView.setText("Folders");
        video_fragment_replace_activity.backButton.setVisibility(View.VISIBLE);

        return view;
    }

    public ArrayList<Folder> loadFolders(Context context) {
        Folder folder;

        String[] projection = { MediaStore.Video.VideoColumns.BUCKET_ID
                , MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME
                , MediaStore.Video.VideoColumns.DATE_TAKEN
                , MediaStore.Video.VideoColumns.DATA};

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        // the selection closes the WHERE clause early to group the rows by bucket
        Cursor cursor= getActivity().getContentResolver().query(uri, projection,"1) GROUP BY 1,(2", null, "MAX(" + MediaStore.Video.VideoColumns.DATE_TAKEN + ") DESC");

        // The sort string orders each folder group by its newest DATE_TAKEN, so the folder holding
        // the most recent video comes first. An empty result skips the loop, and the cursor is
        // still closed.
        if (cursor.moveToFirst()) {

            int column_bucket_display_name = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME);
            int column_datetaken = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_TAKEN);
            int column_data = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA);
            // Each index is looked up once, before the loop, because every row has the same
            // columns.
            int column_bucket_id = cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID);

            do {

                String bucket_display_name = cursor.getString(column_bucket_display_name);
                String datetaken = cursor.getString(column_datetaken);
                String data = cursor.getString(column_data);
                long bucket_id = cursor.getInt(column_bucket_id);


                // Rows with a null or empty display name are dropped, so they never appear as
                // folders.
                if(!(bucket_display_name == null) && bucket_display_name.length() > 0)
                {
                    folder = new Folder();
                    folder.setBucketId(bucket_id);
                    folder.setBucketName(bucket_display_name);
                    folder.setDateTaken(datetaken);
                    folder.setPath(data);
                    // The count is matched by display name, not bucket id, so two buckets that
                    // share a name each get their combined total.
                    folder.setVideoCount(countVideosInFolder(bucket_display_name));

                    // Each of these log lines runs the count query again.
                    Log.d("<<<<<<<<<<<<<<<<","-------------------count----------"+countVideosInFolder(bucket_display_name));
                    Log.d("<<<<<<<<<<<<<<<<","-------------------count----------"+countVideosInFolder(bucket_display_name));
                    Log.d("<<<<<<<<<<<<<<<<","-------------------count----------"+countVideosInFolder(bucket_display_name));

                    folders.add(folder);
                }


            } while (cursor.moveToNext());

        }
        cursor.close();
        return folders;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // tell fragment that we want to add items to actionbar
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This is called only because onActivityCreated enabled the options menu; it adds the
        // menu_album items to the host's action bar.
        inflater.inflate(R.menu.menu_album, menu);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            case R.id.menu_search:
                // This opens the all-videos screen. With no break or return, the call still
                // reaches super, whose result is returned.
                startActivity(new Intent(getContext(),all_video_activity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Counts every external video whose BUCKET_DISPLAY_NAME equals folder_name, using the cursor's
     * row count. It returns 0 when no row matches, and also when the query throws, after printing
     * the stack trace.
     */
    private int countVideosInFolder(String folder_name){
        try {

            Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null, MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{folder_name},
                    MediaStore.Video.Media.DATE_TAKEN + " DESC");
            if(cursor.getCount() > 0) {
                int count = cursor.getCount();
                cursor.close();
                return count; //return count
            }else {
                cursor.close();
            }

        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
        return 0;
    }
}
