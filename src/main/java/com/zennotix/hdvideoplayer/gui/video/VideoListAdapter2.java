/*
 * Shows a folder's VideoItem2 list in a RecyclerView and adds actions to each row. Binding fills
 * each row with size, duration, name and a Glide thumbnail, and tints the row when its item is in
 * selectedVideos. A tap on the row opens the player, and the option button opens a popup menu. The
 * popup offers a properties dialog, sharing through a FileProvider URI, and deletion after a
 * confirmation dialog. videos and selectedVideos are static, so every instance, and any other
 * class reading them, shares the lists last given to a constructor or updateList.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VideoListAdapter2 extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Because this field is static, assigning it in the constructor or updateList replaces the
     * list for all instances at once.
     */
    public static ArrayList<VideoItem2> videos;
    /**
     * Membership in this list decides each row's background; the adapter only reads it.
     */
    public static ArrayList<VideoItem2> selectedVideos ;
    /**
     * Holds the URI string of the last row tapped.
     */
    public String fileUri;
    /**
     * The constructor sets this to the same list object as videos.
     */
    public ArrayList items = new ArrayList();
    Context context;

    public VideoListAdapter2(Context context, ArrayList<VideoItem2> data,ArrayList<VideoItem2> selectedVideos2){
        Log.d("iiii,,,,,,",".......oncrea...0000000000000000000......listaudio :::: "+data);
        Log.d("iiii,,,,,,",".......oncrea...0000000000000000000......listaudio :::: "+data.size());
        Log.d("iiii,,,,,,",".......oncrea...0000000000000000000......listaudio 2222222222:::: "+selectedVideos2);
        Log.d("iiii,,,,,,",".......oncrea...0000000000000000000......listaudio 22222222222:::: "+selectedVideos2.size());
        // Assigns the static fields through this; the caller's lists are kept by reference, not
        // copied.
        this.videos = data;
        this.context = context;
        this.selectedVideos = selectedVideos2;
        this.items = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public VideoListViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_child_list_activity, parent, false);
        return new VideoListViewHolder(view);
    }

    public static class VideoListViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        final TextView sizeView;
        final TextView nameView;
        public LinearLayout optionButton;
        public TextView titleView;
        public TextView durationView;
        public LinearLayout itemLayout;
        public LinearLayout longPressLayout;

        public VideoListViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.vedioimage);
            optionButton = (LinearLayout) itemView.findViewById(R.id.option);
            sizeView = (TextView) itemView.findViewById(R.id.audiosize);
            nameView = (TextView)itemView.findViewById(R.id.video_name);
            titleView = (TextView)itemView.findViewById(R.id.audioname);
            durationView = (TextView)itemView.findViewById(R.id.duration);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.l1_select_audio);
            longPressLayout = (LinearLayout)itemView.findViewById(R.id.long_press);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VideoListViewHolder) holder, position);
    }

    public void bindItem(final VideoListViewHolder holder, final int position) {

        File file = new File(videos.get(position).getPath());
        Log.d("iiiiiii","=====file======"+file);

        // Size is bytes / 1024 / 1024 with two decimals, so 1,572,864 bytes shows "1.50 MB". A
        // missing file has length 0 and shows "0.00 MB".
        double bytes = file.length();
        double kilobytes = (bytes / 1024);
        double megabytes = (kilobytes / 1024);
        DecimalFormat df = new DecimalFormat("0.00");
        String decimal = df.format(megabytes);

        String size = decimal.concat(" MB");

        Log.d("iiiiiii","=====size1======"+size);
        holder.sizeView.setText(size);

        int duration = videos.get(position).getDuration();

        // Whole minutes come first, then the leftover seconds, so 65,000 ms gives "01:05". Minutes
        // above 59 are not wrapped into hours, so 3,600,000 ms gives "60:00".
        String time = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));

        holder.durationView.setText(time);
        holder.titleView.setText(videos.get(position).getName());

        // Glide gets the raw path string here, unlike the file URI that the tap handler builds.
        Glide.with(context)
                .load(videos.get(position).getPath())
                .skipMemoryCache(false)
                .into(holder.thumbnail);

        // A TextView's marquee only scrolls while the view is selected, so this lets a long name
        // scroll if the layout uses marquee ellipsizing.
        holder.titleView.setSelected(true);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fileUri = Uri.fromFile(new File(videos.get(position).getPath())).toString();
                VideoPlayerActivity.start(context, Uri.parse(fileUri), videos.get(position).getName());
                Log.d("iiiiiiiiiiiiiiiii","----------------position---------------"+position);
            }
        });

        // contains uses VideoItem2.equals, which is not overridden, so a row is tinted only when
        // the very same object is in selectedVideos. Both branches set a color because recycled
        // holders keep the previous row's background.
        if(selectedVideos.contains(videos.get(position))) {
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_selected_state));
        } else {
            holder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_normal_state));
        }

        holder.optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupMenu(position,view);
            }
        });
    }


    /**
     * Anchors a popup built from poupup_menu to the tapped option button. Each handled item
     * returns true to mark the click consumed, and any other id falls through to false.
     */
    private void showPopupMenu(final int position, View view) {
        Log.d("iiiii","------------pos---------  "+position);
        PopupMenu popup = new PopupMenu(context, view);
        popup.setGravity(Gravity.RIGHT);
        popup.inflate(R.menu.poupup_menu);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.one:
                        // Properties fills an inflated dialog layout with the item's name, path,
                        // size in MB and resolution. It then shows the dialog with no buttons, so
                        // the user closes it with back or a tap outside.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View promptsView = inflater.inflate(R.layout.properties_video,null);
                        TextView nameView = (TextView)promptsView.findViewById(R.id.video_name);
                        TextView titleView = (TextView)promptsView.findViewById(R.id.title);
                        TextView pathView = (TextView)promptsView.findViewById(R.id.path);
                        TextView sizeView = (TextView)promptsView.findViewById(R.id.size);
                        TextView resolutionView = (TextView)promptsView.findViewById(R.id.resolution);

                        nameView.setText(videos.get(position).getName());
                        pathView.setText(videos.get(position).getPath());

                        File file = new File(videos.get(position).getPath());
                        Log.d("iiiiiii","=====file======"+file);

                        double bytes = file.length();
                        double kilobytes = (bytes / 1024);
                        double megabytes = (kilobytes / 1024);
                        DecimalFormat df = new DecimalFormat("0.00");
                        String decimal = df.format(megabytes);

                        String size = decimal.concat(" MB");

                        Log.d("iiiiiii","=====size1======"+size);
                        sizeView.setText(size);

                        resolutionView.setText(videos.get(position).getResolution());

                        builder.setView(promptsView);
                        builder.show();

                        return true;

                    case R.id.two:

                        String imageFileName = String.valueOf(videos.get(position).getPath());
                        File imageFileToShare = new File(imageFileName);
                        Log.d("kkkkkkkk","kkkk,,,,,,,imageFileToShare,:::::::::"+imageFileToShare);
                        // getUriForFile needs a provider with this authority declared in the
                        // manifest, and it throws IllegalArgumentException when the file lies
                        // outside the provider's configured paths. The content URI is attached as
                        // EXTRA_STREAM and offered through a chooser titled "Share".
                        Uri photoURI = FileProvider.getUriForFile(context, "com.zennotix.hdvideoplayer", imageFileToShare);
                        Intent shareImageIntent = new Intent(Intent.ACTION_SEND);
                        shareImageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareImageIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        shareImageIntent.setType("video/*");
                        context.startActivity(Intent.createChooser(shareImageIntent, "Share"));

                        return true;

                    case R.id.three:
                        // Delete first asks for confirmation and shows the full path; NO cancels
                        // and nothing changes.
                        AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(context);
                        deleteBuilder.setTitle("Confirm Delete...");
                        deleteBuilder.setMessage("Are you sure you want to Delete:\n\n" + videos.get(position).getPath());

                        deleteBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                        deleteBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final File file = new File(videos.get(position).getPath());
                                // If delete returns false, the list and the media index stay as
                                // they are.
                                boolean deleted = file.delete();

                                if (deleted) {
                                    notifyItemRemoved(position);
                                    // After the file is gone, the media index still lists it. On
                                    // KitKat and later only that path is rescanned, while older
                                    // versions get a MEDIA_MOUNTED broadcast for the whole
                                    // external storage.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                    {
                                        MediaScannerConnection.scanFile(context, new String[]{videos.get(position).getPath()},null, null);
                                    } else {
                                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" +  Environment.getExternalStorageDirectory())));
                                    }
                                    // Removing the entry from the static list shifts later items
                                    // down by one. notifyDataSetChanged then rebinds every row, so
                                    // each row's captured position matches the new order.
                                    videos.remove(position);
                                    notifyDataSetChanged();
                                }
                            }
                        });

                        deleteBuilder.show();

                        return true;

                    default:
                        break;
                }
                return false;
            }
        });
        popup.show();//showing popup menu
    }

    /**
     * Required by View.OnClickListener; row clicks are handled by the listeners set in bindItem
     * instead.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Replaces the static list with a fresh copy of list, so later changes to the caller's list
     * don't reach the adapter. selectedVideos is left as it was.
     */
    public void updateList(ArrayList<VideoItem2> list){
        videos = new ArrayList<>();
        videos.addAll(list);
        notifyDataSetChanged();
    }
}
