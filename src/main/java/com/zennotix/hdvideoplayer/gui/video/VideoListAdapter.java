/*
 * Shows a sorted set of videos and video groups in a RecyclerView as list or grid cards, and runs
 * a long-press multi-select mode for deleting, sharing or summing file sizes. Items live in a
 * SortedList ordered by VideoSorter, whose sort key and direction are read from and written back
 * to default shared preferences. The SortedList callbacks do nothing, so every mutation here
 * issues its own notify call. Each bind refreshes the static videoList snapshot, and the selection
 * actions turn the stored adapter positions into files through that snapshot.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.support.v7.util.SortedList;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.VLCApplication;
import com.zennotix.hdvideoplayer.allmedia.MediaGroup;
import com.zennotix.hdvideoplayer.allmedia.MediaImporter;
import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.gui.ALDFMainActivity;
import com.zennotix.hdvideoplayer.gui.helpers.CountBindingAdapter;
import com.zennotix.hdvideoplayer.util.EditorUtils;
import com.zennotix.hdvideoplayer.util.Formatter;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

public class VideoListAdapter extends RecyclerView.Adapter{

    /**
     * Replaced by a new copy of the sorted items on every bind; the delete, share and properties
     * actions index into it with adapter positions.
     */
    public static ArrayList<MediaWrapper> videoList = new ArrayList<>();

    private VideoListFragment parent;
    private boolean listMode = false;
    private ImageView thumbnail;
    private boolean actionModeActive = false;
    /**
     * The running selection mode, set in onCreateActionMode; its title shows the selection count.
     */
    ActionMode actionMode;
    Menu actionMenu;
    Float totalSizeMb;
    /**
     * Adapter positions of selected rows, stored as boxed Integers, so removal must go by value
     * rather than by index.
     */
    ArrayList<Integer> selectedItems = new ArrayList<Integer>();

    /**
     * Declared before sortedVideos because that field's initializer passes this sorter; swapping
     * the order would hand the lists a null callback.
     */
    private VideoSorter sorter = new VideoSorter();
    private volatile SortedList<MediaWrapper> sortedVideos = new SortedList<>(MediaWrapper.class, sorter);
    private volatile SortedList<MediaWrapper> pendingVideos = new SortedList<>(MediaWrapper.class, sorter);
    /**
     * Whole-megabyte part of the last size parsed in showProperties.
     */
    int totalSizeInt=0;

    public VideoListAdapter(VideoListFragment parent) {

        this.parent = parent;
    }

    /**
     * getItemViewType returns the default 0, so grid is true for every holder; the layout inflated
     * follows listMode instead.
     */
    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        final boolean grid = viewType == 0;
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(isListMode() ? R.layout.video_list_card : R.layout.video_grid_card, parent, false);
        if (!isListMode()) {
            thumbnail = (ImageView) v.findViewById(R.id.ml_item_thumbnail);
            // Grid thumbnails are sized from the column width at a 16:10 ratio, e.g. width 320
            // gives height 320 * 10 / 16 = 200.
            int width = this.parent.recyclerView.getColumnWidth();

            Log.d("uuuuuuuuuuuu", "uuuuuuuu" + ",,,,,," + "width" + ",,,,,uuuuuuuuuu" + width);

            int height = width * 10 / 16;
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
            thumbnail.setLayoutParams(param);
        }
        Log.d("uuuuuuuuuuuu", "uuuuuuuu" + ",,,,,," + "mVideos" + ",,,,,uuuuuuuuuu" + sortedVideos);
        return new VideoViewHolder(v, grid);

    }

    /**
     * Positions outside the list get a null item and leave the holder untouched.
     */
    public void bindVideoViewHolder(final VideoViewHolder vh, final int position) {

        final MediaWrapper mw = getItem(position);
        if (mw == null)
            return;

        // binding variables are set by their generated ids
        vh.binding.setVariable(22, ImageView.ScaleType.CENTER_CROP);

        bindDetails(vh, mw);
        vh.binding.setVariable(3, mw);
        vh.binding.executePendingBindings();

        // Refreshed here so the selection actions see the order the rows were last drawn in.
        videoList = getVideos();


        // Backgrounds are reset explicitly on every bind because recycled holders keep the colour
        // of the row they showed before.
        if (actionModeActive) {

            if (selectedItems.contains(position)) {
                vh.itemLayout.setBackgroundColor(parent.getContext().getResources().getColor(R.color.list_item_selected_state));

            } else {
                vh.itemLayout.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
            }

        } else {
            vh.itemLayout.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        }
        Log.d("uuuuuuuuuuuu", "uuuuuuuu" + ",,,,,," + "listvideo" + ",,,,,uuuuuuuuuu" + videoList);


    }

    /**
     * Outside selection mode the list is left as is, but the row is still redrawn and the title
     * still updated.
     */
    private void toggleItemSelection(int position) {
        Log.i("setSelectedItem", "setSelectedItem: " + selectedItems);

        if (actionModeActive) {
            if (selectedItems.contains(position)) {
                // Integer.valueOf makes this remove(Object); a plain int would remove the element
                // at that index instead.
                selectedItems.remove(Integer.valueOf(position));


            } else {
                selectedItems.add(position);
                Log.d("uuuuuuuuuuuu", "uuuuuuuu" + ",,,,,," + "mVideos.get(i)" + ",,,,,uuuuuuuuuu" + position);


            }
        }
        notifyItemChanged(position);

        // show the number of selected items in the action mode title
        if (actionMode != null) {
            int counter = selectedItems.size();

            Log.d("uuuuuuuuuuuu", "uuuuuuuu" + ",,,,," + "selectedItem.size()::::::::::" + selectedItems.size());
            actionMode.setTitle(counter + " selected");
            // Deselecting the last row ends selection mode, which clears state in
            // onDestroyActionMode.
            if (selectedItems.size() == 0) {
                actionMode.finish();

            }
        }
    }

    /**
     * Matches rows to the map by location; rows with no entry keep their time, and nothing is
     * redrawn unless at least one time changed.
     */
    public void updateTimes(ArrayMap<String, Long> times) {
        boolean changed = false;
        for (int i = 0; i < getItemCount(); i++) {
            MediaWrapper item = sortedVideos.get(i);
            Log.d("uuuuuuuuuuuu", "uuuuuuuu" + ",,,,,," + "mVideos.get(i)" + ",,,,,uuuuuuuuuu" + sortedVideos.get(i));

            final Long time = times.get(item.getLocation());
            if (time == null)
                continue;
            changed = true;
            item.setTime(time);
        }
        if (changed)
            notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return sortedVideos.size() == 0;
    }

    public MediaWrapper getItem(int position) {
        if (position < 0 || position >= sortedVideos.size())
            return null;
        return sortedVideos.get(position);
    }

    /**
     * Removes from the SortedList and then tells the RecyclerView, since the SortedList callback
     * reports nothing.
     */
    public void removeItem(int position) {
        // NO_POSITION means the holder is no longer bound, so it is ignored.
        if (position == RecyclerView.NO_POSITION)
            return;
        sortedVideos.removeItemAt(position);
        notifyItemRemoved(position);
    }

    /**
     * Adds in sorted order but sends no notification, so the caller must refresh the view
     * afterwards.
     */
    public void addVideos(Collection<MediaWrapper> items) {

        sortedVideos.addAll(items);
    }

    /**
     * indexOf finds the item by binary search with the sorter's compare, then checks it with
     * areItemsTheSame.
     */
    public boolean containsVideo(final MediaWrapper mw) {
        return sortedVideos.indexOf(mw) != SortedList.INVALID_POSITION ;
    }

    /**
     * Copies into a new list so callers can iterate or keep it while sortedVideos changes.
     */
    public ArrayList<MediaWrapper> getVideos() {
        int count = sortedVideos.size();
        final ArrayList<MediaWrapper> videos = new ArrayList<>(count);

        Log.d("uuuuuuuuuuuu", "uuuuuuuu" + ",,,,," + "list" + ",,,,uuuuuuuuuu" + videos);
        Log.d("uuuuuuuuuuuu", "uuuuuuuu" + ",,,,," + " mVideos.size()" + ",,,,uuuuuuuuuu" + sortedVideos.size());

        for (int i=0; i<count; i++)
            videos.add(sortedVideos.get(i));
        return videos;
    }

    /**
     * An existing group entry is not replaced, only redrawn. A new item is inserted in sorted
     * order and every row from there to the end is redrawn because they all shift; with 10 items
     * and an insert at 3, rows 3 to 10 are notified.
     */
    public void updateVideo(MediaWrapper value) {
        int index = sortedVideos.indexOf(value);
        if (index != SortedList.INVALID_POSITION) {
            if (!(sortedVideos.get(index) instanceof MediaGroup))
                sortedVideos.updateItemAt(index, value);
            notifyItemChanged(index);
        } else {
            index = sortedVideos.add(value);
            notifyItemRangeChanged(index, sortedVideos.size() - index);
        }
    }

    /**
     * Sends no notification; the caller must refresh the view.
     */
    public void clearVideos() {
        sortedVideos.clear();
    }

    /**
     * Groups show only their video count. Other items show "time / length" when a playback time is
     * stored, otherwise just the length, plus WxH when both sizes are positive.
     */
    private void bindDetails(VideoViewHolder vh, MediaWrapper mw) {
        String line2 = "";
        String videoDimensions = "";
        int progress = 0;
        int length = 0;
        if (mw.getType() == MediaWrapper.TYPE_GROUP) {
            int count = ((MediaGroup) mw).size();
            videoDimensions = VLCApplication.getAppResources().getQuantityString(R.plurals.videos_quantity, count, count);
            Log.d("kkkkkkkkkkk", "kkkkkkk" + "....size....." + "kkkkkkkkk" + count);
        } else {
            if (mw.getLength() > 0) {
                long positValue = mw.getTime();
                if (positValue > 0) {
                    line2 = String.format("%s / %s", Formatter.millisToString(positValue), Formatter.millisToString(mw.getLength()));
                    // Both values are in whole seconds: for length 90000 ms and time 30000 ms,
                    // progress gets 90 and length gets 30.
                    progress = (int) (mw.getLength() / 1000);
                    length = (int) (positValue / 1000);
                } else
                    line2 = Formatter.millisToString(mw.getLength());
            }
            if (mw.getWidth() > 0 && mw.getHeight() > 0)
                videoDimensions = String.format("%dx%d", mw.getWidth(), mw.getHeight());
        }
        vh.binding.setVariable(7, videoDimensions);
        vh.binding.setVariable(25, line2);
        vh.binding.setVariable(18, progress);
        vh.binding.setVariable(23, length);
    }

    public boolean isListMode() {
        return listMode;
    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;

    }

    /**
     * Each holder binds itself into its layout's binding and listens for long presses and focus on
     * the whole card.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener,View.OnLongClickListener {

        public ViewDataBinding binding;
        boolean gridMode;
        public LinearLayout itemLayout;

        public VideoViewHolder(View itemView, boolean grid) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);
            gridMode = grid;
            binding.setVariable(20, this);
            // The card layout whose background shows the selected state.
            itemLayout = (LinearLayout)itemView.findViewById(R.id.l1_select_audio);
            itemView.setOnLongClickListener(this);
            itemView.setOnFocusChangeListener(this);


        }

        /**
         * In selection mode a tap toggles the row; otherwise a group opens its own list and a
         * single video starts playback of the whole flattened list.
         */
        public void onClick(View v) {


            if (actionModeActive) {
                itemLayout.setBackgroundColor(parent.getContext().getResources().getColor(R.color.list_item_selected_state));
                toggleItemSelection(getAdapterPosition());

            } else {
                final MediaWrapper mediaWrapper = getItem(getAdapterPosition());
                if (mediaWrapper == null) return;
                if (mediaWrapper instanceof MediaGroup) {
                    ALDFMainActivity act = (ALDFMainActivity) parent.getActivity();
                    String title = mediaWrapper.getTitle();
                    // A leading "THE " in any case is dropped, e.g. "The Office" becomes "Office"
                    // before the group list opens.
                    if (title.toUpperCase().startsWith("THE "))
                        title = title.substring(4);
                    act.showSecondaryFragment("videoGroupList",title);
                    Log.d("kkkkkkkkkk", "kkkkkkk" + ",,,,," + "title" + ",,,kkkkkkkkkkk" + title);
                    Log.d("kkkkkkkkkk", "kkkkkkk" + ",,,,,," + "SecondaryActivity.VIDEO_GROUP_LIST" + ",,,,,kkkkkkkkkkk" + "videoGroupList");


                } else {

                    mediaWrapper.addFlags(8);

                    Log.d("kkkkkkkkkk", "kkkkkkk" + ",,,,,," + "mediaWrapper.getUri()" + ",,,,,kkkkkkkkkkk" + mediaWrapper.getUri());
                    Log.d("kkkkkkkkkk", "kkkkkkk" + ",,,,,," + "mediaWrapper.getUri()" + ",,,,,kkkkkkkkkkk" + mediaWrapper.getTitle());

                    // Treatment of group
                    final ArrayList<MediaWrapper> mediaList = new ArrayList<>();
                    final ArrayList<MediaWrapper> videos = getVideos();
                    // Each group before the tapped row adds size - 1 extra entries. With a 3-video
                    // group at 0, a 2-video group at 1 and a tap on row 2, offset is 2 + 1 = 3 and
                    // playback starts at index 5.
                    int offset = 0; // difference of position between the adapter and the media list
                    for (int i = 0; i < videos.size(); ++i) {
                        final MediaWrapper mw = videos.get(i);
                        if (mw instanceof MediaGroup) {
                            final MediaGroup group = (MediaGroup) mw;
                            for (MediaWrapper media : group.getAll())
                                mediaList.add(media);
                            if (i < getAdapterPosition())
                                offset += group.size() - 1;
                        } else
                            mediaList.add(mw);
                    }
                    MediaImporter.openList(v.getContext(), mediaList, getAdapterPosition() + offset);
                }
            }
        }

        public void onDetailsClick(View v) {
            if (parent == null)
                return;
            // Does nothing when the holder has no adapter position, i.e. when getAdapterPosition
            // returns NO_POSITION.
            parent.recyclerView.openContextMenu(getAdapterPosition());
        }


        /**
         * Hides both toolbar views while selection mode runs; onDestroyActionMode shows them
         * again.
         */
        @Override
        public boolean onLongClick(View v) {
            ALDFMainActivity.toolbar.setVisibility(View.GONE);
            ALDFMainActivity.deleteView.setVisibility(View.GONE);

            if (!actionModeActive) {
                // Starts the mode first so onCreateActionMode sets actionModeActive;
                // toggleItemSelection records the position only once that flag is true.
                ALDFMainActivity.toolbar.startActionMode(actionModeCallback);
                toggleItemSelection(getAdapterPosition());

            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                itemView.setBackgroundColor(CountBindingAdapter.focusedColor);
            } else {
                itemView.setBackgroundColor(CountBindingAdapter.defaultColor);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);

    }

    /**
     * Persists the key and re-sorts the existing items at once.
     */
    public void setSortMode(int sortBy) {
        sorter.setSortKey(sortBy);
    }

    /**
     * Copies the items out before clearing, then re-adds them so each is placed again with the
     * current comparator.
     */
    private void reloadSorted() {
        final ArrayList<MediaWrapper> list = getVideos();
        Log.d("kkkkkkkkkk", "kkkkkkk" + ",,,,,," + "list" + ",,,,,kkkkkkkkkkk" + list);
        sortedVideos.clear();
        sortedVideos.addAll(list);
        notifyItemRangeChanged(0, sortedVideos.size());
    }


    /**
     * Drives the SortedList ordering and identity checks, and owns the sort settings. With no
     * saved values it starts at key 6 descending.
     */
    public class VideoSorter extends SortedList.Callback {

        protected SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(VLCApplication.getAppContext());
        private int sortKey = prefs.getInt("sort_by", 6);
        private int sortDirection = prefs.getInt("sort_direction", -1);

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return contentsEqual((MediaWrapper) oldItem, (MediaWrapper) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return sameItem((MediaWrapper) oldItem, (MediaWrapper) newItem);
        }

        @Override
        public int compare(Object oldItem, Object newItem) {
            return compareItems((MediaWrapper) oldItem, (MediaWrapper) newItem);
        }

        /**
         * Left empty; the adapter notifies the RecyclerView itself after each change.
         */
        @Override
        public void onInserted(int position, int count) {
        }

        @Override
        public void onRemoved(int position, int count) {
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
        }

        @Override
        public void onChanged(int position, int count) {
        }

        /**
         * Keys 0, 1 and 2 sort ascending and keys 4, 5 and 6 descending. Any other key, e.g. 3,
         * falls back to 6 descending.
         */
        public void setSortKey(int key) {
            switch (key) {
                case 0:
                    sortKey = 0;
                    sortDirection = 1;
                    Log.d("kkkkkkkkkkk", "kkkkkkk" + ",,,,2222222222222" + ",,kkkkkkkkk");
                    break;
                case 1:
                    sortKey = 1;
                    sortDirection = 1;
                    break;
                case 2:
                    sortKey = 2;
                    sortDirection = 1;
                    break;
                case 4:
                    sortKey = 4;
                    sortDirection = -1;
                    Log.d("kkkkkkkkkkk", "kkkkkkk" + ",,,,1111111111111" + ",,,,,kkkkkkkkk");

                    break;
                case 5:
                    sortKey = 5;
                    sortDirection = -1;
                    break;
                case 6:
                    sortKey = 6;
                    sortDirection = -1;
                    break;
                default:
                    sortKey = 6;
                    sortDirection = -1;
            }
            // Re-sorts before saving, so the list already reflects the new key when the preference
            // is written.
            reloadSorted();
            SharedPreferences.Editor editor = prefs.edit();
            Log.d("kkkkkkkkkk", "kkkkkkk" + ",,,,,," + "mSortBy" + ",,,,,::::::::::::::::: " + sortKey);

            editor.putInt("sort_by", sortKey);
            editor.putInt("sort_direction", sortDirection);
            EditorUtils.apply(editor);
        }

        /**
         * Nulls sort before any item. Key 4 runs the title comparison of key 0, 5 the length
         * comparison of 1, and 6 the modified-time comparison of 2; sortDirection then flips the
         * sign for 4 to 6.
         */
        public int compareItems(MediaWrapper item1, MediaWrapper item2) {
            int compare = 0;
            if (item1 == null)
                return item2 == null ? 0 : -1;

            if (item2 == null)
                return 1;

            // keys 0-2 sort ascending, 4-6 descending
            switch (sortKey) {
                case 4:
                    Log.d("kkkkkkkkkk", "kkkkkkk" + ",,,,,," + "compare" + ",1111" + ",,,," + "kkkkkkkkkkk" + item1.getTitle().toUpperCase(Locale.ENGLISH).compareTo(item2.getTitle().toUpperCase(Locale.ENGLISH)));
                    // falls through
                case 0:
                    // Titles are compared uppercased in English, so case does not change order:
                    // "apple" vs "Banana" gives negative; with key 4 this becomes positive and
                    // Banana comes first.
                    compare = item1.getTitle().toUpperCase(Locale.ENGLISH).compareTo(item2.getTitle().toUpperCase(Locale.ENGLISH));
                    Log.d("kkkkkkkkkk", "kkkkkkk" + ",,,,,," + "compare" + ",1111" + ",,,," + "kkkkkkkkkkk" + compare);
                    break;

                case 1:
                    compare = Long.valueOf(item1.getLength()).compareTo(item2.getLength());
                    Log.d("kkkkkkkkkk", "kkkkkkk" + ",,,,,," + "compare" + ",,2222222" + ",,," + "kkkkkkkkkkk" + compare);
                    break;

                case 2:
                    compare = Long.valueOf(item1.getLastModified()).compareTo(item2.getLastModified());
                    Log.d("kkkkkkkkkk", "kkkkkkk" + ",,,,,," + "compare" + ",,,333333333" + ",,kkkkkkkkkkk" + compare);
                    break;

                case 5:
                    compare = Long.valueOf(item1.getLength()).compareTo(item2.getLength());
                    break;

                case 6:
                    compare = Long.valueOf(item1.getLastModified()).compareTo(item2.getLastModified());
                    Log.d("kkkkkkkkkk", "kkkkkkk" + ",,,,,," + "compare" + ",,,333333333" + ",,kkkkkkkkkkk" + compare);
                    break;
            }
            // An unmatched key leaves compare at 0, so all items compare equal.
            return compare * sortDirection;
        }


        /**
         * Content equality is the same as identity, so updateItemAt on an equal item always counts
         * as changed content.
         */
        public boolean contentsEqual(MediaWrapper item1, MediaWrapper item2) {
            return sameItem(item1, item2);
        }

        public boolean sameItem(MediaWrapper item1, MediaWrapper item2) {
            if (item1 == item2)
                return true;

            // True when exactly one side is null; two nulls are caught by the identity check
            // above.
            if (item1 == null ^ item2 == null)
                return false;

            return item1.equals(item2);
        }
    }


    @Override
    public long getItemId(int i) {
        // Every row reports the same id.
        return 0;
    }

    @Override
    public int getItemCount() {
        return sortedVideos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return createVideoViewHolder(viewGroup, i);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        bindVideoViewHolder((VideoViewHolder) viewHolder, i);
    }

    /**
     * Owns the selection mode lifecycle: creation sets the flag and menu, menu items run the bulk
     * actions, and destruction clears the selection.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            actionMode = mode;
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.menu_multi_select, menu);
            actionMenu = menu;
            actionModeActive = true;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // false means the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            switch (item.getItemId()) {
                case R.id.action_delete:
                    deleteSelected();
                    return true;
                case R.id.action_property:
                    showProperties();
                    return true;
                case R.id.action_share:
                    shareSelected();
                    return true;
                default:
                    return false;
            }

        }


        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionModeActive = false;
            selectedItems.clear();
            // Clears the selection and flag, redraws every row to reset backgrounds, and shows the
            // toolbar views again.
            actionMode.finish();

            notifyDataSetChanged();
            ALDFMainActivity.toolbar.setVisibility(View.VISIBLE);
            ALDFMainActivity.deleteView.setVisibility(View.VISIBLE);
        }
    };


    /**
     * Each selected position is looked up in videoList, its URI path is deleted from disk, and
     * only then is the row removed from sortedVideos.
     */
    public void deleteSelected() {
        if (selectedItems.size() > 0) {
            // Positions are visited from highest to lowest, so removing a row never shifts an
            // index still to be visited.
            Collections.sort(selectedItems);
            Collections.reverse(selectedItems);
            for (Integer num : selectedItems) {

                Log.d("kkkkkkkkkk", "kkkkkkk" + ",,,,,," + "((MediaWrapper) listvideo.get(num.intValue())).getUri())" + ",,,," + videoList.get(num.intValue()).getUri().getPath());
                File fileToDelete = new File(videoList.get(num.intValue()).getUri().getPath());
                // A row leaves the list only when its file was actually deleted.
                if (fileToDelete.delete()) {
                    sortedVideos.removeItemAt(num);

                }
            }
            // A full refresh is needed because several rows may have left the list.
            notifyDataSetChanged();


            if (actionMode != null) {
                // Ending the mode also clears selectedItems through onDestroyActionMode.
                actionMode.finish();

            }
        }
    }

    /**
     * Turns every selected file into a content URI under the given FileProvider authority and
     * sends them all in one ACTION_SEND_MULTIPLE chooser.
     */
    public void shareSelected() {
        ArrayList<Uri> uri = new ArrayList<>();
        if (selectedItems.size() > 0) {
            Collections.sort(selectedItems);
            Collections.reverse(selectedItems);
            for (Integer num : selectedItems) {

                Log.d("kkkkkkkkkk", "kkkkkkk" + ",,,,,," + "((MediaWrapper) listvideo.get(num.intValue())).getUri())" + ",,,," + videoList.get(num.intValue()).getUri().getPath());
                File imageFileToShare = new File(videoList.get(num.intValue()).getUri().getPath());
                Log.d("yyyyyyyyyyyyy", ".......imageFileToShare........listaudio" + "imageFileToShare ::: " + imageFileToShare);
                Uri imageUri = FileProvider.getUriForFile(parent.getContext(), "com.zennotix.hdvideoplayer", imageFileToShare);
                Log.d("yyyyyyyyyyyyy", ".......imageUri........listaudio" + "imageFileToShare ::: " + imageUri);
                uri.add(imageUri);


            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            // NEW_TASK lets the chooser start from a context that may not be an Activity.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("video/*");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uri);
            parent.getContext().startActivity(Intent.createChooser(shareIntent, "Share"));
            notifyDataSetChanged();
            if (actionMode != null) {
                actionMode.finish();
            }
        }
    }

    /**
     * The dialog is shown first and its texts are filled in afterwards through the kept view
     * references; with nothing selected both fields keep their layout defaults.
     */
    public void showProperties() {
        AlertDialog.Builder builder = new AlertDialog.Builder(parent.getContext());

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiselect_property, null);
        TextView sizeView = (TextView) view.findViewById(R.id.contains);
        TextView videoSize = (TextView) view.findViewById(R.id.size_video);

        builder.setView(view);

        builder.show();

        if (selectedItems.size() > 0) {
            float totalVideoSize = 0.0f;
            Collections.sort(selectedItems);
            Collections.reverse(selectedItems);
            for (Integer num : selectedItems) {

                Log.d("kkkkkkkkkk", "kkkkkkk" + ",,,,,," + "((MediaWrapper) listvideo.get(num.intValue())).getUri())" + ",,,," + videoList.get(num.intValue()).getUri().getPath());

                // Set on every pass to the same count.
                sizeView.setText(String.valueOf(selectedItems.size()));

                double size = new File(videoList.get(num.intValue()).getUri().getPath()).length();

                // Bytes become megabytes with two decimals: 5242880 bytes gives "5.00", which
                // parses back to 5.0.
                String size1 = (new DecimalFormat("0.00")).format(size / 1024 / 1024);
                Log.d("iiiiiii", "=====size1======" + size1);
                Log.d("kkkkkkkkkk", "kkkkkkkkkkkkk." + ",,,,,,,size1," + ",,,,,,,kkkkkkkkkkk" + size1);

                try {
                    // parse with the same locale the size was formatted in
                    totalSizeMb = NumberFormat.getInstance().parse(size1).floatValue();

                    totalSizeInt = NumberFormat.getInstance().parse(size1).intValue();
                    Log.d("kkkkkkkkkk", "kkkkkkkkkkkkk." + ",,,,,,," + "kkkkk" + ",,,,,,,kkkkkkkkkkk" + totalSizeInt);


                    Log.d("kkkkkkkkkk", "kkkkkkkkkkkkk." + ",,,,,,," + "kkkkk" + ",,,,,,,totalVideoSize 1 = " + totalVideoSize);
                    // The total adds the rounded per-file values; a string that fails to parse
                    // adds nothing for that file.
                    totalVideoSize += totalSizeMb;
                    Log.d("kkkkkkkkkk", "kkkkkkkkkkkkk." + ",,,,,,," + "kkkkk" + ",,,,,,,totalVideoSize after = " + totalVideoSize);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            Log.d("kkkkkkkkkk", "kkkkkkkkkkkkk." + ",,,,,,," + "kkkkk" + ",,,,,,,totalVideoSize final = " + totalVideoSize);
            videoSize.setText(totalVideoSize + "MB");

        }
        // Ends selection mode even when no rows were selected.
        notifyDataSetChanged();
        if (actionMode != null) {
            actionMode.finish();
        }
    }
}
