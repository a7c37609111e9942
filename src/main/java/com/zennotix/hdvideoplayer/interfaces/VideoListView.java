package com.zennotix.hdvideoplayer.interfaces;

import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;

/** A screen that receives the videos of a loading pass one by one. */
public interface VideoListView {
    void updateItem(MediaWrapper item);

    void onUpdateFinished();
}
