package com.zennotix.hdvideoplayer.gui.helpers;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.allmedia.MediaGroup;
import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.gui.extensions.ExtensionEvents;

import java.io.File;

/** What the row layouts bind through code: thumbnails and a media's details. */
public class BindingAdapters {

    /** A frame of the video file (of a group's first video) as the thumbnail; nothing for no media. */
    public static void loadImage(View v, MediaWrapper media, ViewDataBinding binding) {
        ImageView image = (ImageView) v;
        if (media == null) {
            image.setImageDrawable(null);
            return;
        }
        MediaWrapper video = media instanceof MediaGroup ? ((MediaGroup) media).getAll().get(0) : media;
        Glide.with(v.getContext()).load(new File(video.getUri().getPath())).centerCrop().into(image);
    }

    /** An audio item shows the audio art; none without an item. */
    public static void loadImage(View v, ExtensionEvents.AudioItem item) {
        ((ImageView) v).setImageResource(item == null ? 0 : R.drawable.ic_browser_audio_normal);
    }

    /** The media's length, where it has one. */
    public static void bindMedia(TextView v, MediaWrapper media) {
        if (media != null && media.getLength() > 0)
            v.setText(media.getDurationText());
    }
}
