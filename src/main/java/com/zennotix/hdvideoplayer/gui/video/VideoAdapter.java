/*
 * Binds VideoItem rows into a RecyclerView list. Each row gets a Glide thumbnail, a title, the
 * file size in megabytes and a mm:ss duration, and a tap starts VideoPlayerActivity on the file.
 * The list is the caller's own, held by reference, so clearItems empties it for the caller too.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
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

public class VideoAdapter extends RecyclerView.Adapter {

    ArrayList<VideoItem> videos;
    Context context;

    public VideoAdapter(Context context, ArrayList<VideoItem> data){
        this.videos = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public VideoViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_child_list_activity, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((VideoViewHolder) holder, position);
    }

    public void bindItem(final VideoViewHolder holder, final int position) {

        // The thumbnail comes from the item's data path, while size and playback use its file
        // path. skipMemoryCache(false) keeps Glide's in-memory cache on.
        Glide.with(context)
                .load(Uri.fromFile(new File(videos.get(position).getDataPath())))
                .skipMemoryCache(false)
                .into(holder.thumbnail);

        holder.titleView.setText(videos.get(position).getTitle());

        File file = new File(videos.get(position).getFilePath());
        Log.d("iiiiiii","=====file======"+file);

        // File.length() returns 0 for a missing file, which shows "0.00 MB". Example: 5,242,880
        // bytes / 1024 = 5120 KB, and / 1024 = 5 MB, formatted as "5.00 MB".
        double bytes = file.length();
        double kilobytes = (bytes / 1024);
        double megabytes = (kilobytes / 1024);
        DecimalFormat df = new DecimalFormat("0.00");
        String decimal = df.format(megabytes);

        String size = decimal.concat(" MB");

        Log.d("iiiiiii","=====size1======"+size);
        holder.sizeView.setText(size);

        int duration = videos.get(position).getDuration();

        // Minutes are the whole minutes in the duration and seconds are the remainder. For 125,000
        // ms that gives 2 and 125 - 120 = 5, shown as "02:05". Minutes are not capped at 59, so
        // 3,725,000 ms shows "62:05".
        String time = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));

        holder.durationView.setText(time);

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String fileUri = Uri.fromFile(new File(videos.get(position).getFilePath())).toString();
                Log.d("iiiiiiiiiiiiiiiii","--------aa--"+fileUri);
                VideoPlayerActivity.start(context, Uri.parse(fileUri), videos.get(position).getTitle());
                Log.d("iiiiiiiiiiiiiiiii","------- Uri.parse(aa)-----------"+ Uri.parse(fileUri));
            }
        });
    }

    /**
     * Empties the adapter's list, which is the same object the caller passed in, and redraws all
     * rows.
     */
    public void clearItems(ArrayList<VideoItem> items) {
        videos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    /**
     * Caches the row's child views once per holder, so binding doesn't repeat findViewById.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        final TextView sizeView;
        final TextView nameView;
        public TextView titleView;
        public TextView durationView;
        public LinearLayout itemLayout;
        public LinearLayout longPressLayout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.vedioimage);
            sizeView = (TextView) itemView.findViewById(R.id.audiosize);
            nameView = (TextView)itemView.findViewById(R.id.video_name);
            titleView = (TextView)itemView.findViewById(R.id.audioname);
            durationView = (TextView)itemView.findViewById(R.id.duration);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.l1_select_audio);
            longPressLayout = (LinearLayout)itemView.findViewById(R.id.long_press);
        }
    }
}
