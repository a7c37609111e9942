/*
 * Lists the videos of one MediaStore bucket in a single-column RecyclerView. The user can re-sort
 * the list from a radio-button dialog, filter it by name from the search view, and long-press to
 * select several videos to delete, share or total in size. Each load method queries the external
 * video table for the bucket with its own ORDER BY and replaces `videos` with a fresh list, so
 * callers then build a new VideoListAdapter2 over it. The chosen order is kept as six boolean
 * flags, each in its own SharedPreferences file, and onCreateView reapplies it. Selection lives in
 * an ActionMode: toggleSelection and refreshAdapter copy `videos` and `selectedVideos` into static
 * fields of VideoListAdapter2, and onDestroyActionMode resets them.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * State here is shared between the lifecycle callbacks, the sort dialog's button listeners, the
 * search listener and the action mode callback, all of which read and replace the same list
 * fields.
 */
public class VideoListFragment2  extends Fragment implements View.OnLongClickListener
{


    /**
     * The current folder's videos in the last applied order. Each load method assigns a new list
     * here instead of clearing this one, so an adapter built earlier keeps showing its old list
     * until a new adapter is created or refreshAdapter copies this reference.
     */
    ArrayList<VideoItem2> videos = new ArrayList<>();
    /**
     * The action-mode menu, stored when onCreateActionMode inflates it.
     */
    Menu menu;
    /**
     * Size in megabytes of the file most recently parsed by the properties action; each selected
     * file overwrites it before it is added to the running total.
     */
    Float fileSize;
    /**
     * Non-null only while multi-select is active. toggleSelection does nothing while it is null,
     * and onDestroyActionMode sets it back to null.
     */
    ActionMode actionMode;
    /**
     * Replaced by a new adapter each time a sort order is applied, because the load methods
     * replace the list the old adapter holds.
     */
    VideoListAdapter2 adapter;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    /**
     * The dialog most recently built by showDialog. Its button listeners dismiss whatever this
     * field holds at click time, not the dialog they were attached to.
     */
    AlertDialog dialog = null;
    /**
     * Integer part of the last parsed size in megabytes, for example 6 for "6.43".
     */
    int sizeInt = 0;


    /**
     * The bucket this instance queries, read from its arguments when its view is created.
     */
    public long folderId;
    /**
     * True from the first long press until the action mode is destroyed. While it is true, a plain
     * tap toggles a row's selection.
     */
    boolean selectionMode = false;
    /**
     * Replaced by a new list both when selection mode starts and when it ends, so code holding an
     * older reference sees stale contents until refreshAdapter runs.
     */
    ArrayList<VideoItem2> selectedVideos = new ArrayList<>();

    /**
     * The folder id travels in the fragment's arguments, so a restored fragment keeps its folder.
     */
    public static VideoListFragment2 newInstance(Folder f) {
        VideoListFragment2 fragment = new VideoListFragment2();
        Bundle args = new Bundle();
        // The key must match the one onCreateView reads back with getLong.
        args.putLong("folderId", f.getId());
        fragment.setArguments(args);

        Log.d("iiii,,,,,,", ".......ff.........id :::: " + f.getId());

        return fragment;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Enabling the options menu here lets onCreateOptionsMenu and onOptionsItemSelected run
        // for this fragment.
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }



    @Override
    public boolean onLongClick(View view) {

        // Returning false leaves the event unconsumed. Row long presses reach the
        // RecyclerItemClickListener below instead.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.rec_item, container, false);
        // Arguments exist only when the fragment was made with newInstance. A fragment built any
        // other way has null arguments, and this call throws.
        folderId = getArguments().getLong("folderId");

        Log.d("iiii,,,,,,", ".......oncrea...0000000000000000000......id :::: " + folderId);

        // Fills `videos` before the adapter is built, so the adapter has a list even before the
        // saved-order branches below run.
        loadVideosByDateAsc(getActivity(), folderId);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        // A span count of 1 makes the grid a single column.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);

         // Gives the adapter the same list objects the fragment holds. Later reassignments of
         // these fields do not reach it except through refreshAdapter or a new adapter.
         adapter = new VideoListAdapter2(getContext(), videos, selectedVideos);

        Log.d("iiii,,,,,,", ".......oncrea..listvideo..id :::: " + videos);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener
                .OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Outside selection mode a tap does nothing here.
                if (selectionMode)
                {
                    toggleSelection(position);
                }


            }

            @Override
            public void onItemLongClick(View view, int position)
            {
                // Hides the hosting activity's static toolbar so the action mode bar takes its
                // place. onDestroyActionMode makes it visible again.
                video_fragment_replace_activity.toolbar.setVisibility(View.GONE);


                if (!selectionMode)
                {
                    // A new list drops any earlier selection. The adapter still holds the previous
                    // reference until toggleSelection calls refreshAdapter.
                    selectedVideos = new ArrayList<>();
                    selectionMode = true;
                    if (actionMode == null)
                    {
                        // The callback's onCreateActionMode inflates the multi-select menu and
                        // stores it in `menu`.
                        actionMode = view.startActionMode(actionModeCallback);
                    }
                }
                // The pressed row is toggled too, so it becomes the first selection. A long press
                // on a row that is already the only selected one deselects it, and the action mode
                // finishes.
                toggleSelection(position);
            }
        }));


        // Built once per view. Its button listeners are attached only when the settings menu item
        // is chosen.
        sortDialog = new Dialog(getContext());
        sortDialog.setContentView(R.layout.custom_dialogue);

        nameAscButton = (RadioButton) sortDialog.findViewById(R.id.name_asc);
        nameDescButton = (RadioButton) sortDialog.findViewById(R.id.name_desc);
        sizeAscButton = (RadioButton) sortDialog.findViewById(R.id.size_asc);
        sizeDescButton = (RadioButton) sortDialog.findViewById(R.id.size_desc);
        dateButton = (RadioButton) sortDialog.findViewById(R.id.date);
        durationAscButton = (RadioButton) sortDialog.findViewById(R.id.duration_asc);

        // All buttons start unchecked, and only a flag read as true below checks one again.
        nameAscButton.setChecked(false);
        nameDescButton.setChecked(false);
        sizeAscButton.setChecked(false);
        sizeDescButton.setChecked(false);
        dateButton.setChecked(false);
        durationAscButton.setChecked(false);

        // Restore the sort order saved by the sort dialog
        SharedPreferences pref1 = getContext().getSharedPreferences("check...1", Context.MODE_PRIVATE);
        // Flag N lives in file "check...N" under key "chec1" to "chec6". A sort-dialog listener
        // writes its own flag true and every other flag false, so after any choice exactly one of
        // these reads true.
        final Boolean checknum1 = pref1.getBoolean("chec1", false);

        // The list is reloaded and a new adapter is set, because the reload replaced `videos` and
        // the adapter built above still shows the previous list.
        if (checknum1 == true)
        {
            Log.e("ggggggggggg", "...........000000..........");
            loadVideosByNameAsc(getActivity(), folderId);
            nameAscButton.setChecked(true);

            adapter = new VideoListAdapter2(getContext(), videos, selectedVideos);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

        else
        {
            nameAscButton.setChecked(false);
        }



        SharedPreferences pref2 = getContext().getSharedPreferences("check...2", Context.MODE_PRIVATE);
        // Flag 2 is descending name order. It is handled the same way as flag 1.
        final Boolean checknum2 = pref2.getBoolean("chec2", false);

        if (checknum2 == true)
        {
            Log.e("ggggggggggg", "...........000000..........");
            loadVideosByNameDesc(getActivity(), folderId);
            nameDescButton.setChecked(true);

            adapter = new VideoListAdapter2(getContext(), videos, selectedVideos);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

        else
        {
            nameDescButton.setChecked(false);
        }


        SharedPreferences pref3 = getContext().getSharedPreferences("check...3", Context.MODE_PRIVATE);
        // Flag 3 is ascending size order.
        final Boolean checknum3 = pref3.getBoolean("chec3", false);

        if (checknum3 == true)
        {
            Log.e("ggggggggggg", "...........000000..........");
            loadVideosBySizeAsc(getActivity(), folderId);
            sizeAscButton.setChecked(true);

            adapter = new VideoListAdapter2(getContext(), videos, selectedVideos);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

        else
        {
            sizeAscButton.setChecked(false);
        }



        SharedPreferences pref4 = getContext().getSharedPreferences("check...4", Context.MODE_PRIVATE);
        // Flag 4 is descending size order.
        final Boolean checknum4 = pref4.getBoolean("chec4", false);

        if (checknum4 == true)
        {
            Log.e("ggggggggggg", "...........000000..........");
            loadVideosBySizeDesc(getActivity(), folderId);
            sizeDescButton.setChecked(true);

            adapter = new VideoListAdapter2(getContext(), videos, selectedVideos);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

        else
        {
            sizeDescButton.setChecked(false);
        }



        SharedPreferences pref5 = getContext().getSharedPreferences("check...5", Context.MODE_PRIVATE);
        // The default of true makes date order apply when nothing has been saved yet. On a first
        // launch flags 1 to 4 and 6 read false and this one reads true, so the list shows in date
        // order with the date button checked.
        final Boolean checknum5 = pref5.getBoolean("chec5", true);

        if (checknum5 == true)
        {
            Log.e("ggggggggggg", "...........000000..........");
            loadVideosByDateAsc(getActivity(), folderId);
            dateButton.setChecked(true);

            adapter = new VideoListAdapter2(getContext(), videos, selectedVideos);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

        else
        {
            dateButton.setChecked(false);
        }



        SharedPreferences pref6 = getContext().getSharedPreferences("check...6", Context.MODE_PRIVATE);
        // Flag 6 is ascending duration order. The branches run in flag order, so if more than one
        // flag were true the last true one would decide the order shown.
        final Boolean checknum6 = pref6.getBoolean("chec6", false);

        if (checknum6 == true)
        {
            Log.e("ggggggggggg", "...........000000..........");
            loadVideosByDurationAsc(getActivity(), folderId);
            durationAscButton.setChecked(true);

            adapter = new VideoListAdapter2(getContext(), videos, selectedVideos);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

        else
        {
            durationAscButton.setChecked(false);
        }









        return rootView;

    }
    /**
     * Sort dialog and its buttons, assigned in onCreateView and used again by the listeners set in
     * onOptionsItemSelected.
     */
    Dialog sortDialog;
    RadioButton nameAscButton , nameDescButton ;
    RadioButton sizeAscButton  , sizeDescButton ;
    RadioButton dateButton ;
    RadioButton durationAscButton;



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.setting)
        {
            sortDialog.setTitle("Sort By");



            // Only the two name buttons are looked up again. The other four keep the references
            // found in onCreateView, which point to the same views since the dialog's content is
            // set once.
            nameAscButton = (RadioButton) sortDialog.findViewById(R.id.name_asc);
            nameDescButton = (RadioButton) sortDialog.findViewById(R.id.name_desc);

            // Each sort listener follows the same steps: write its own flag true and the others
            // false, reload `videos` in its order, set a new adapter, dismiss the dialog, and set
            // the radio states by hand. Choosing the menu item again replaces these listeners.
            nameAscButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SharedPreferences pref1 = getContext().getSharedPreferences("check...1", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pref1.edit();
                    // commit writes synchronously, so the next onCreateView reads this value even
                    // if the fragment is recreated right away.
                    editor1.putBoolean("chec1", true);
                    editor1.commit();

                    SharedPreferences pref2 = getContext().getSharedPreferences("check...2", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = pref2.edit();
                    editor2.putBoolean("chec2", false);
                    editor2.commit();

                    SharedPreferences pref3 = getContext().getSharedPreferences("check...3", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor3 = pref3.edit();
                    editor3.putBoolean("chec3", false);
                    editor3.commit();

                    SharedPreferences pref4 = getContext().getSharedPreferences("check...4", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = pref4.edit();
                    editor4.putBoolean("chec4", false);
                    editor4.commit();

                    SharedPreferences pref5 = getContext().getSharedPreferences("check...5", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor5 = pref5.edit();
                    editor5.putBoolean("chec5", false);
                    editor5.commit();

                    SharedPreferences pref6 = getContext().getSharedPreferences("check...6", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor6 = pref6.edit();
                    editor6.putBoolean("chec6", false);
                    editor6.commit();

                    // Flag 7 is written false by every listener but is not read anywhere in this
                    // class.
                    SharedPreferences pref7 = getContext().getSharedPreferences("check...7", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor7 = pref7.edit();
                    editor7.putBoolean("chec7", false);
                    editor7.commit();



                    // A new adapter is required after the reload, since the load assigned a new
                    // list to `videos` and the old adapter still holds the previous one.
                    loadVideosByNameAsc(getActivity(), folderId);
                    adapter = new VideoListAdapter2(getContext(), videos, selectedVideos);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    sortDialog.dismiss();


                    // The checked states are set explicitly, so the dialog shows only this choice
                    // the next time it opens.
                    nameAscButton.setChecked(true);
                    nameDescButton.setChecked(false);
                    sizeAscButton.setChecked(false);
                    sizeDescButton.setChecked(false);
                    dateButton.setChecked(false);
                    durationAscButton.setChecked(false);

                }
            });

            // Descending name order. It writes flag 2 true and all others false, then reloads and
            // rebinds like the listener above.
            nameDescButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SharedPreferences pref2 = getContext().getSharedPreferences("check...2", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = pref2.edit();
                    editor2.putBoolean("chec2", true);
                    editor2.commit();

                    SharedPreferences pref1 = getContext().getSharedPreferences("check...1", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("chec1", false);
                    editor1.commit();



                    SharedPreferences pref3 = getContext().getSharedPreferences("check...3", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor3 = pref3.edit();
                    editor3.putBoolean("chec3", false);
                    editor3.commit();

                    SharedPreferences pref4 = getContext().getSharedPreferences("check...4", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = pref4.edit();
                    editor4.putBoolean("chec4", false);
                    editor4.commit();

                    SharedPreferences pref5 = getContext().getSharedPreferences("check...5", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor5 = pref5.edit();
                    editor5.putBoolean("chec5", false);
                    editor5.commit();

                    SharedPreferences pref6 = getContext().getSharedPreferences("check...6", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor6 = pref6.edit();
                    editor6.putBoolean("chec6", false);
                    editor6.commit();

                    SharedPreferences pref7 = getContext().getSharedPreferences("check...7", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor7 = pref7.edit();
                    editor7.putBoolean("chec7", false);
                    editor7.commit();





                    // Reload first, then build the adapter over the new list.
                    loadVideosByNameDesc(getActivity(), folderId);
                    adapter = new VideoListAdapter2(getContext(), videos, selectedVideos);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    sortDialog.dismiss();




                    nameAscButton.setChecked(false);
                    nameDescButton.setChecked(true);
                    sizeAscButton.setChecked(false);
                    sizeDescButton.setChecked(false);
                    dateButton.setChecked(false);
                    durationAscButton.setChecked(false);

                }
            });

            // Ascending size order. It writes flag 3 true and all others false.
            sizeAscButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SharedPreferences pref3 = getContext().getSharedPreferences("check...3", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor3 = pref3.edit();
                    editor3.putBoolean("chec3", true);
                    editor3.commit();

                    SharedPreferences pref1 = getContext().getSharedPreferences("check...1", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("chec1", false);
                    editor1.commit();

                    SharedPreferences pref2 = getContext().getSharedPreferences("check...2", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = pref2.edit();
                    editor2.putBoolean("chec2", false);
                    editor2.commit();

                    SharedPreferences pref4 = getContext().getSharedPreferences("check...4", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = pref4.edit();
                    editor4.putBoolean("chec4", false);
                    editor4.commit();

                    SharedPreferences pref5 = getContext().getSharedPreferences("check...5", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor5 = pref5.edit();
                    editor5.putBoolean("chec5", false);
                    editor5.commit();

                    SharedPreferences pref6 = getContext().getSharedPreferences("check...6", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor6 = pref6.edit();
                    editor6.putBoolean("chec6", false);
                    editor6.commit();

                    SharedPreferences pref7 = getContext().getSharedPreferences("check...7", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor7 = pref7.edit();
                    editor7.putBoolean("chec7", false);
                    editor7.commit();




                    // MediaStore's SIZE column holds a byte count, so this orders the rows
                    // numerically by file size.
                    loadVideosBySizeAsc(getActivity(), folderId);
                    adapter = new VideoListAdapter2(getContext(), videos, selectedVideos);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    sortDialog.dismiss();




                    nameAscButton.setChecked(false);
                    nameDescButton.setChecked(false);
                    sizeAscButton.setChecked(true);
                    sizeDescButton.setChecked(false);
                    dateButton.setChecked(false);
                    durationAscButton.setChecked(false);

                }
            });

            // Descending size order. It writes flag 4 true and all others false.
            sizeDescButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SharedPreferences pref4 = getContext().getSharedPreferences("check...4", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = pref4.edit();
                    editor4.putBoolean("chec4", true);
                    editor4.commit();

                    SharedPreferences pref1 = getContext().getSharedPreferences("check...1", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("chec1", false);
                    editor1.commit();

                    SharedPreferences pref2 = getContext().getSharedPreferences("check...2", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = pref2.edit();
                    editor2.putBoolean("chec2", false);
                    editor2.commit();

                    SharedPreferences pref3 = getContext().getSharedPreferences("check...3", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor3 = pref3.edit();
                    editor3.putBoolean("chec3", false);
                    editor3.commit();



                    SharedPreferences pref5 = getContext().getSharedPreferences("check...5", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor5 = pref5.edit();
                    editor5.putBoolean("chec5", false);
                    editor5.commit();

                    SharedPreferences pref6 = getContext().getSharedPreferences("check...6", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor6 = pref6.edit();
                    editor6.putBoolean("chec6", false);
                    editor6.commit();

                    SharedPreferences pref7 = getContext().getSharedPreferences("check...7", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor7 = pref7.edit();
                    editor7.putBoolean("chec7", false);
                    editor7.commit();



                    loadVideosBySizeDesc(getActivity(), folderId);
                    adapter = new VideoListAdapter2(getContext(), videos, selectedVideos);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    sortDialog.dismiss();




                    nameAscButton.setChecked(false);
                    nameDescButton.setChecked(false);
                    sizeAscButton.setChecked(false);
                    sizeDescButton.setChecked(true);
                    dateButton.setChecked(false);
                    durationAscButton.setChecked(false);

                }
            });

            // Date order. It writes flag 5 true and all others false, which matches the state
            // onCreateView uses on a first launch.
            dateButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SharedPreferences pref5 = getContext().getSharedPreferences("check...5", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor5 = pref5.edit();
                    editor5.putBoolean("chec5", true);
                    editor5.commit();

                    SharedPreferences pref1 = getContext().getSharedPreferences("check...1", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("chec1", false);
                    editor1.commit();

                    SharedPreferences pref2 = getContext().getSharedPreferences("check...2", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = pref2.edit();
                    editor2.putBoolean("chec2", false);
                    editor2.commit();

                    SharedPreferences pref3 = getContext().getSharedPreferences("check...3", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor3 = pref3.edit();
                    editor3.putBoolean("chec3", false);
                    editor3.commit();

                    SharedPreferences pref4 = getContext().getSharedPreferences("check...4", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = pref4.edit();
                    editor4.putBoolean("chec4", false);
                    editor4.commit();



                    SharedPreferences pref6 = getContext().getSharedPreferences("check...6", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor6 = pref6.edit();
                    editor6.putBoolean("chec6", false);
                    editor6.commit();

                    SharedPreferences pref7 = getContext().getSharedPreferences("check...7", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor7 = pref7.edit();
                    editor7.putBoolean("chec7", false);
                    editor7.commit();



                    loadVideosByDateAsc(getActivity(), folderId);
                    adapter = new VideoListAdapter2(getContext(), videos, selectedVideos);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    sortDialog.dismiss();




                    nameAscButton.setChecked(false);
                    nameDescButton.setChecked(false);
                    sizeAscButton.setChecked(false);
                    sizeDescButton.setChecked(false);
                    dateButton.setChecked(true);
                    durationAscButton.setChecked(false);

                }
            });

            // Ascending duration order. It writes flag 6 true and all others false.
            durationAscButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    SharedPreferences pref6 = getContext().getSharedPreferences("check...6", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor6 = pref6.edit();
                    editor6.putBoolean("chec6", true);
                    editor6.commit();

                    SharedPreferences pref1 = getContext().getSharedPreferences("check...1", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putBoolean("chec1", false);
                    editor1.commit();

                    SharedPreferences pref2 = getContext().getSharedPreferences("check...2", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = pref2.edit();
                    editor2.putBoolean("chec2", false);
                    editor2.commit();

                    SharedPreferences pref3 = getContext().getSharedPreferences("check...3", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor3 = pref3.edit();
                    editor3.putBoolean("chec3", false);
                    editor3.commit();

                    SharedPreferences pref4 = getContext().getSharedPreferences("check...4", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = pref4.edit();
                    editor4.putBoolean("chec4", false);
                    editor4.commit();

                    SharedPreferences pref5 = getContext().getSharedPreferences("check...5", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor5 = pref5.edit();
                    editor5.putBoolean("chec5", false);
                    editor5.commit();


                    SharedPreferences pref7 = getContext().getSharedPreferences("check...7", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor7 = pref7.edit();
                    editor7.putBoolean("chec7", false);
                    editor7.commit();



                    loadVideosByDurationAsc(getActivity(), folderId);
                    adapter = new VideoListAdapter2(getContext(), videos, selectedVideos);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    sortDialog.dismiss();




                    nameAscButton.setChecked(false);
                    nameDescButton.setChecked(false);
                    sizeAscButton.setChecked(false);
                    sizeDescButton.setChecked(false);
                    dateButton.setChecked(false);
                    durationAscButton.setChecked(true);

                }
            });






            // Shown after the listeners are attached, so every button responds on first use.
            sortDialog.show();






            return true;
        }

        // Returning true above marks the settings item as handled.
        return super.onOptionsItemSelected(item);
    }





    /**
     * Replaces `videos` with this bucket's rows ordered by display name, A to Z, building one
     * VideoItem2 per row.
     */
    public void loadVideosByNameAsc(Context context, Long bucketId) {

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Builds the WHERE clause by concatenation. For a bucket id of 12345 it reads "bucket_id
        // != 0 AND bucket_id=12345". A bucket id of 0 makes the two conditions contradict, so no
        // row matches.
        String selection = MediaStore.Video.Media.BUCKET_ID + " != 0 AND " + MediaStore.Video.Media.BUCKET_ID + "=" + bucketId;

        // A null projection returns every column, which lets the getColumnIndex lookups below find
        // each column by name. managedQuery leaves the cursor's lifecycle to the activity.
        Cursor cursor = getActivity().managedQuery(uri, null, selection, null, MediaStore.Video.Media.DISPLAY_NAME + " ASC");

        ArrayList<VideoItem2> list = new ArrayList<>();
        // videos is this new list before any row is read, so a query that returns no rows leaves
        // videos empty. The rows below fill the same list.
        videos = list;

        // A null cursor or a result with no rows skips the loop and leaves `videos` as the empty
        // list assigned above.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String strBucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                int strImageID = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String strImageData = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String strImageAlbum = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ALBUM));
                String strImageDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String strImageSize = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String strImageResolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                // DURATION is read as an int, in milliseconds as MediaStore stores it.
                int img_duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                int img_position = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

                // The bucket id passed in is stored on each item, not read from the row.
                list.add(new VideoItem2(strImageID, strBucketDisplayName, bucketId, strImageDisplayName, strImageAlbum, strImageData, strImageResolution, strImageSize, img_position, img_duration));


                // Both logs run once per row; the first prints the whole list built so far.
                Log.d("iiii,,,,,,", ".......00.........list :::  " + list);
                Log.d("iiii,,,,,,", ".......00.........size :::  " + videos.size());

            }
            while (cursor.moveToNext());
        }
    }


    /**
     * Replaces `videos` with this bucket's rows ordered by display name, Z to A. Apart from the
     * ORDER BY it matches loadVideosByNameAsc.
     */
    public void loadVideosByNameDesc(Context context, Long bucketId) {

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Video.Media.BUCKET_ID + " != 0 AND " + MediaStore.Video.Media.BUCKET_ID + "=" + bucketId;

        // DESC reverses the name order, so a name starting with "b" comes before one starting with
        // "a".
        Cursor cursor = getActivity().managedQuery(uri, null, selection, null, MediaStore.Video.Media.DISPLAY_NAME + " DESC");

        ArrayList<VideoItem2> list = new ArrayList<>();
        // As in loadVideosByNameAsc, an empty result leaves videos empty.
        videos = list;

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String strBucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                int strImageID = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String strImageData = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String strImageAlbum = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ALBUM));
                String strImageDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String strImageSize = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String strImageResolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                int img_duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                int img_position = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

                list.add(new VideoItem2(strImageID, strBucketDisplayName, bucketId, strImageDisplayName, strImageAlbum, strImageData, strImageResolution, strImageSize, img_position, img_duration));


                Log.d("iiii,,,,,,", ".......00.........list :::  " + list);
                Log.d("iiii,,,,,,", ".......00.........size :::  " + videos.size());

            }
            while (cursor.moveToNext());
        }
    }



    /**
     * Replaces `videos` with this bucket's rows ordered from largest to smallest file.
     */
    public void loadVideosBySizeDesc(Context context, Long bucketId) {

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Video.Media.BUCKET_ID + " != 0 AND " + MediaStore.Video.Media.BUCKET_ID + "=" + bucketId;

        // Sorting by SIZE compares byte counts, so a 2,000,000-byte file comes before a
        // 500,000-byte one.
        Cursor cursor = getActivity().managedQuery(uri, null, selection, null, MediaStore.Video.Media.SIZE + " DESC");

        ArrayList<VideoItem2> list = new ArrayList<>();
        // As in loadVideosByNameAsc, an empty result leaves videos empty.
        videos = list;

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String strBucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                int strImageID = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String strImageData = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String strImageAlbum = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ALBUM));
                String strImageDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String strImageSize = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String strImageResolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                int img_duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                int img_position = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

                list.add(new VideoItem2(strImageID, strBucketDisplayName, bucketId, strImageDisplayName, strImageAlbum, strImageData, strImageResolution, strImageSize, img_position, img_duration));


                Log.d("iiii,,,,,,", ".......00.........list :::  " + list);
                Log.d("iiii,,,,,,", ".......00.........size :::  " + videos.size());

            }
            while (cursor.moveToNext());
        }
    }


    /**
     * Replaces `videos` with this bucket's rows ordered from smallest to largest file.
     */
    public void loadVideosBySizeAsc(Context context, Long bucketId) {

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Video.Media.BUCKET_ID + " != 0 AND " + MediaStore.Video.Media.BUCKET_ID + "=" + bucketId;

        // Ascending byte count puts the smallest file first.
        Cursor cursor = getActivity().managedQuery(uri, null, selection, null, MediaStore.Video.Media.SIZE + " ASC");

        ArrayList<VideoItem2> list = new ArrayList<>();
        // As in loadVideosByNameAsc, an empty result leaves videos empty.
        videos = list;

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String strBucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                int strImageID = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String strImageData = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String strImageAlbum = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ALBUM));
                String strImageDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String strImageSize = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String strImageResolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                int img_duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                int img_position = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

                list.add(new VideoItem2(strImageID, strBucketDisplayName, bucketId, strImageDisplayName, strImageAlbum, strImageData, strImageResolution, strImageSize, img_position, img_duration));


                Log.d("iiii,,,,,,", ".......00.........list :::  " + list);
                Log.d("iiii,,,,,,", ".......00.........size :::  " + videos.size());

            }
            while (cursor.moveToNext());
        }
    }


    /**
     * Replaces `videos` with this bucket's rows ordered by DATE_TAKEN, oldest first.
     */
    public void loadVideosByDateAsc(Context context, Long bucketId) {

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Video.Media.BUCKET_ID + " != 0 AND " + MediaStore.Video.Media.BUCKET_ID + "=" + bucketId;

        // In SQLite, NULL values sort before all others in ascending order, so rows with no
        // DATE_TAKEN come first.
        Cursor cursor = getActivity().managedQuery(uri, null, selection, null, MediaStore.Video.Media.DATE_TAKEN + " ASC");

        ArrayList<VideoItem2> list = new ArrayList<>();
        // As in loadVideosByNameAsc, an empty result leaves videos empty.
        videos = list;

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String strBucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                int strImageID = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String strImageData = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String strImageAlbum = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ALBUM));
                String strImageDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String strImageSize = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String strImageResolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                int img_duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                int img_position = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

                list.add(new VideoItem2(strImageID, strBucketDisplayName, bucketId, strImageDisplayName, strImageAlbum, strImageData, strImageResolution, strImageSize, img_position, img_duration));


                Log.d("iiii,,,,,,", ".......00.........list :::  " + list);
                Log.d("iiii,,,,,,", ".......00.........size :::  " + videos.size());

            }
            while (cursor.moveToNext());
        }
    }




    /**
     * Replaces `videos` with this bucket's rows ordered from shortest to longest running time.
     */
    public void loadVideosByDurationAsc(Context context, Long bucketId) {

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Video.Media.BUCKET_ID + " != 0 AND " + MediaStore.Video.Media.BUCKET_ID + "=" + bucketId;

        // DURATION is in milliseconds, so a 90,000 ms clip comes before a 120,000 ms clip.
        Cursor cursor = getActivity().managedQuery(uri, null, selection, null, MediaStore.Video.Media.DURATION + " ASC");

        ArrayList<VideoItem2> list = new ArrayList<>();
        // As in loadVideosByNameAsc, an empty result leaves videos empty.
        videos = list;

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String strBucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                int strImageID = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String strImageData = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                String strImageAlbum = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ALBUM));
                String strImageDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String strImageSize = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String strImageResolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                int img_duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                int img_position = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

                list.add(new VideoItem2(strImageID, strBucketDisplayName, bucketId, strImageDisplayName, strImageAlbum, strImageData, strImageResolution, strImageSize, img_position, img_duration));


                Log.d("iiii,,,,,,", ".......00.........list :::  " + list);
                Log.d("iiii,,,,,,", ".......00.........size :::  " + videos.size());

            }
            while (cursor.moveToNext());
        }
    }



    /**
     * Drives multi-select: it provides the delete, share and properties actions, and its destroy
     * callback clears all selection state.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback()
    {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu actionMenu)
        {
            // Returning true lets the action mode be created with this menu.
            mode.getMenuInflater().inflate(R.menu.menu_multi_select, actionMenu);

            menu = actionMenu;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu)
        {
            // Nothing in the menu changes after creation, so false reports that no update was
            // made.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item)
        {
            int id = item.getItemId();

            if (id == R.id.action_delete)
            {
                // Action code 1 is the only value deleteSelectedFiles acts on. The empty title
                // means the dialog has only a message, and the non-empty "CANCEL" label makes
                // showDialog add a negative button.
                VideoListFragment2.this.showDialog("", "Delete Contact", "DELETE", "CANCEL", 1, false);
                return true;
            }





                else if (id == R.id.action_share)
                {

                    ArrayList<Uri> imageFileToShare = new ArrayList<>();
                    Uri imageUri;

                    // With nothing selected no share intent is sent, but the action mode still
                    // finishes below.
                    if (selectedVideos.size() > 0)
                    {
                        for (int i = 0; i < selectedVideos.size(); i++)

                        {
                            File listaudioimageFileToShare = new File(selectedVideos.get(i).getPath());
                            Log.d("yyyyyyyyyyyyy", ".......imageFileToShare........listaudioimageFileToShare ::: " + listaudioimageFileToShare);

                            // The authority must match a FileProvider declared by the app.
                            // getUriForFile throws IllegalArgumentException for a file outside
                            // that provider's configured paths.
                            imageUri = FileProvider.getUriForFile(getContext(), "com.zennotix.hdvideoplayer", listaudioimageFileToShare);

                            Log.d("yyyyyyyyyyyyy", ".......imageUri........listaudioimageFileToShare ::: " + imageUri);


                            imageFileToShare.add(imageUri);
                        }

                        Intent imageIntentToShare = new Intent();
                        // SEND_MULTIPLE with an EXTRA_STREAM list of content URIs lets the
                        // receiving app read every selected file in one share.
                        imageIntentToShare.setAction(Intent.ACTION_SEND_MULTIPLE);
                        imageIntentToShare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        imageIntentToShare.setType("video/*");
                        imageIntentToShare.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageFileToShare);
                        // The chooser lets the user pick the receiving app each time.
                        getContext().startActivity(Intent.createChooser(imageIntentToShare, "Share"));

                    }
                    // Finishing triggers onDestroyActionMode, which clears the selection and shows
                    // the toolbar again.
                    if (actionMode != null)
                    {
                        actionMode.finish();
                    }
                    return true;
                }

            else
                {
                // Shows a dialog with the number of selected videos and the sum of their sizes in
                // megabytes.
                if (id == R.id.action_property)
                {

                    AlertDialog.Builder alertDialog;
                    alertDialog = new AlertDialog.Builder(getContext());

                    LayoutInflater inflater = LayoutInflater.from(getContext());

                    final View propertiesView = inflater.inflate(R.layout.multiselect_property, null);

                    final TextView containsView = (TextView) propertiesView.findViewById(R.id.contains);
                    final TextView sizeView = (TextView) propertiesView.findViewById(R.id.size_video);

                    alertDialog.setView(propertiesView);
                    // The dialog is shown before its text views are filled. The setText calls
                    // below update views that are already on screen.
                    alertDialog.show();

                    if (selectedVideos.size() > 0)
                    {
                        float totalVideoSize= 0;
                        for (int i = 0; i < selectedVideos.size(); i++)
                        {

                            // The count is the same on every pass, so setting it inside the loop
                            // yields the final selection size.
                            String contain1 = String.valueOf(selectedVideos.size());
                            Log.d("kkkkkkkkkk", "kkkkkkkkkkkkk.,,,,,,,k1k1k1k1k1,,,,,,,kkkkkkkkkkk" + contain1);

                            containsView.setText(contain1);

                            File file = new File(selectedVideos.get(i).getPath());
                            Log.d("iiiiiii", "=====file======" + file);

                          // File.length returns 0 for a file that does not exist, so a missing
                          // file adds nothing to the total.
                          double size2 = file.length();
                           // Converts bytes to megabytes with two decimals. For example, 5,242,880
                           // bytes gives "5.00" and 1,500,000 bytes gives "1.43".
                           String size1 = new DecimalFormat("0.00").format(size2/1024/1024);
                            Log.d("iiiiiii", "=====size1======" + size1);

                            Log.d("kkkkkkkkkk", "kkkkkkkkkkkkk.,,,,,,,size1,,,,,,,kkkkkkkkkkk" + size1);

                            try
                            {
                                // NumberFormat.getInstance and DecimalFormat both use the default
                                // locale, so the parse reads what the format wrote. "1,43" in a
                                // comma-decimal locale still parses to 1.43.
                                final NumberFormat f = NumberFormat.getInstance();
                                fileSize = f.parse(size1).floatValue();
                                sizeInt = f.parse(size1).intValue();



                                Log.d("kkkkkkkkkk", "kkkkkkkkkkkkk.,,,,,,,kkkkk,,,,,,,kkkkkkkkkkk" + sizeInt);


                                Log.d("kkkkkkkkkk", "kkkkkkkkkkkkk.,,,,,,,kkkkk,,,,,,,totalVideoSize 1 = " + totalVideoSize);
                                // Each file is rounded to two decimals before it is added. Files
                                // of 1.43 and 5.00 MB sum to 6.43.
                                totalVideoSize= totalVideoSize + fileSize;

                                Log.d("kkkkkkkkkk", "kkkkkkkkkkkkk.,,,,,,,kkkkk,,,,,,,totalVideoSize after = " + totalVideoSize);

                            } catch (ParseException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        Log.d("kkkkkkkkkk", "kkkkkkkkkkkkk.,,,,,,,kkkkk,,,,,,,totalVideoSize final = " + totalVideoSize);

                        // The float sum is appended through Float.toString with no further
                        // rounding.
                        sizeView.setText(totalVideoSize + "MB");

                    }

                    return true;
                }

            }

            // Any other item is reported as not handled.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clearing these fields ends selection mode, so taps stop toggling rows.
            // refreshAdapter then removes the selection from the adapter.
            actionMode = null;
            selectionMode = false;
            selectedVideos = new ArrayList<>();
            refreshAdapter();
            video_fragment_replace_activity.toolbar.setVisibility(View.VISIBLE);
        }
    };



    /**
     * Adds or removes the row at the given position from `selectedVideos`, updates the action mode
     * title, and refreshes the adapter. It does nothing outside an action mode.
     */
    public void toggleSelection(int position) {
        if (null != actionMode) {
            // position is taken as an index into the list the adapter shows, which a search may
            // have filtered, and contains and remove rely on VideoItem2's equality.
            if (selectedVideos.contains(VideoListAdapter2.videos.get(position))) {
                selectedVideos.remove(VideoListAdapter2.videos.get(position));
            } else {
                selectedVideos.add(VideoListAdapter2.videos.get(position));
            }

            if (selectedVideos.size() > 0) {
                // The title shows the selection count, for example "3" when three rows are
                // selected.
                actionMode.setTitle("" + selectedVideos.size());
            } else {
                actionMode.setTitle("");
            }

            // Deselecting the last row finishes the action mode, and onDestroyActionMode then
            // resets all selection state.
            if (selectedVideos.size() == 0) {
                actionMode.finish();

            }
            Log.d("yyyyyyyyyyyyy", "..playList1..listvideo1 ::: " + selectedVideos);

            // Pushes the updated selection to the adapter so the row's highlight changes.
            refreshAdapter();

        }
    }
    /**
     * Copies this fragment's current lists into VideoListAdapter2's static fields, then redraws.
     * Any code that changes `videos` or `selectedVideos` needs this call before the adapter
     * reflects the change.
     */
    public void refreshAdapter() {
        VideoListAdapter2.selectedVideos = selectedVideos;
        VideoListAdapter2.videos = videos;
        adapter.notifyDataSetChanged();
    }




    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        // MenuItemCompat returns the action view of a support menu item, here the SearchView.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {



                Log.d("iiii,,,,,,", ".......ff.........newText :::: " + newText);

                // Each keystroke filters the full `videos` list, not the previous result, so
                // deleting characters widens the match again. Empty text matches every item,
                // because any string contains "".
                ArrayList<VideoItem2> filteredVideoList = searchVideos(videos, newText);
                if (filteredVideoList.size() > 0) {
                    adapter.updateList(filteredVideoList);
                    return true;
                } else {
                    // When nothing matches, the adapter is given an empty list and the view shows
                    // no rows.
                    filteredVideoList.clear();
                    adapter.updateList(filteredVideoList);
                    return false;
                }

            }
        });
    }




    /**
     * Returns the items whose name contains the query, ignoring case and surrounding spaces, in
     * the same order as the input. A query of " Trip " becomes "trip" and matches a name such as
     * "Summer_TRIP.mp4".
     */
    public ArrayList<VideoItem2> searchVideos(ArrayList<VideoItem2> songList, String querywrd) {
        Log.e("iiii,,,,,,", "Query --> search songList... :: " + songList);
        Log.e("iiii,,,,,,", "Query --> search query...... :: " + querywrd);


        final String input = querywrd.toLowerCase().trim();
        ArrayList<VideoItem2> filtersonglist = new ArrayList<>();

        // Inside this loop, `videos` names the current item, not the field.
        for (VideoItem2 videos : songList) {
            String title = videos.getName().toLowerCase().trim();
            if (title.contains(input)) {
                Log.e( "iiii,,,,,,","Query --> search song" + title );
                filtersonglist.add(videos );
                Log.e("iiii,,,,,,", "Query --> filtersonglist..........." + filtersonglist);

            }
        }
        return filtersonglist;
    }


    /**
     * Called by the negative dialog button; it does nothing.
     */
    public void onNegativeAction(final int action) {
    }

    /**
     * Called by the neutral dialog button; it does nothing.
     */
    public void onNeutralAction(final int action) {
    }



    /**
     * Deletes each selected file when the action code is 1. For every file deleted it asks the
     * system to rescan and removes the item from `videos`, then redraws and ends the action mode.
     * Any other code, or an empty selection, leaves everything unchanged.
     */
    public void deleteSelectedFiles(int actionDelete) {
        if (actionDelete == 1) {
            if (selectedVideos.size() > 0) {
                for (int i = 0; i < selectedVideos.size(); i++) {

                    Log.d("..sssss....", "...............listaudio.get(i).getPath() ::: " + selectedVideos.get(i).getPath());

                    File file = new File(selectedVideos.get(i).getPath());
                    // File.delete returns false instead of throwing, so a file that cannot be
                    // deleted stays in the list.
                    if (file.delete()) {
                        // From API 19 the deleted path is passed to the media scanner. Older
                        // versions broadcast ACTION_MEDIA_MOUNTED for the external storage root
                        // instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            MediaScannerConnection.scanFile(getActivity(), new String[]{selectedVideos.get(i).getPath()}, null, null);
                        }

                        else
                            {
                            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                        }

                        // Removal matches by VideoItem2 equality, the same test toggleSelection
                        // uses to find selected items.
                        videos.remove(selectedVideos.get(i));

                    }
                }

                // One redraw after the loop covers all removals.
                adapter.notifyDataSetChanged();

                // Finishing the mode clears `selectedVideos` and restores the toolbar through
                // onDestroyActionMode.
                if (actionMode != null) {
                    actionMode.finish();
                }

            }


        }
    }


    public void showDialog(final String title, final String description, final String positive, final String negative, final int actionDetete, boolean cancelable) {
        // Passes an empty neutral label, so this overload never shows a neutral button.
        showDialog(title, description, positive, negative, "", actionDetete, cancelable);
    }

    public void showDialog(final String title, final String description, final String positive, final String negative, final String neutral, final int actionDetete, boolean cancelable) {
        // Adds a title, message and each button only when its text is non-empty. The positive
        // button passes the action code to deleteSelectedFiles.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (!TextUtils.isEmpty(description)) builder.setMessage(description);
        if (!TextUtils.isEmpty(positive))
            builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialogInterface, final int which) {


                     deleteSelectedFiles(actionDetete);
                    // Dismisses the dialog held in the field, which is the one created at the end
                    // of this method.
                    dialog.dismiss();
                }
            });

        if (!TextUtils.isEmpty(neutral))
            builder.setNeutralButton(neutral, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, final int which) {
                  onNeutralAction(actionDetete);
                    dialog.dismiss();
                }
            });

        if (!TextUtils.isEmpty(negative))
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, final int which) {
                    onNegativeAction(actionDetete);

                    dialog.dismiss();
                }
            });

        // Without a negative button, show the dialog from a looper thread with the negative button hidden
        else try {
            // This branch runs only when the negative label is empty. For the delete action the
            // label is "CANCEL", so the thread is not started there. The thread prepares its own
            // Looper so it can create and show a dialog on itself.
            Thread mThread = new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    dialog = builder.create();
                    dialog.show();
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.GONE);
                    Looper.loop();
                }
            };
            mThread.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancelable is set on the builder before the final create, so it applies to this dialog.
        builder.setCancelable(cancelable);
        // Stored in the field so the button listeners above can dismiss it.
        dialog = builder.create();


        dialog.show();



    }

}
