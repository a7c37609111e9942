/*
 * Shows one row per video folder in a RecyclerView, reading from the Folder list the caller passes
 * in and keeps by reference, so the caller must call notifyDataSetChanged after changing that
 * list. Each row shows the folder name and its video count. A tap hands the row's Folder to the
 * host activity's static showFolderVideos, which swaps in that folder's video list.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter {

    ArrayList<Folder> videos;
    Context context;

    public AlbumAdapter(Context context, ArrayList<Folder> data){
        this.videos = data;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AlbumViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself; the parent is
        // still passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_album_item, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((AlbumViewHolder) holder, position);
    }

    public void bindItem(final AlbumViewHolder holder, final int position) {

        final Folder folder = videos.get(position);

        // A count of 3 reads "3 video"; the word stays the same for any count.
        holder.sizeView.setText(String.valueOf(videos.get(position).getVideoCount())+" video");
        holder.titleView.setText(videos.get(position).getBucketName());

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This static call works only after the host activity's onCreate has stored its
                // fragment manager.
                video_fragment_replace_activity.showFolderVideos(folder);

            }
        });

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView titleView;
        public TextView sizeView;
        public LinearLayout itemLayout;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.audioimage);
            sizeView = (TextView) itemView.findViewById(R.id.audiosize);
            titleView = (TextView)itemView.findViewById(R.id.audioname);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.l1_select);
        }
    }
}
