package com.zennotix.hdvideoplayer.gui.video;

import android.os.Message;

import com.zennotix.hdvideoplayer.allmedia.MediaImporter;
import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.interfaces.VideoListView;
import com.zennotix.hdvideoplayer.util.WeakHandler;

/**
 * The owner is held weakly, so messages arriving after the view is gone are dropped.
 */
public class VideoListHandler extends WeakHandler<VideoListView> {

    public VideoListHandler(VideoListView owner) {
        super(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        VideoListView p = getOwner();
        if (p == null) return;
        // ITEM_LOADED updates a single item and LOAD_FINISHED signals that the update pass
        // finished. Any other code is ignored.
        switch (msg.what) {
            case MediaImporter.ITEM_LOADED:
                p.updateItem((MediaWrapper)msg.obj);
                break;
            case MediaImporter.LOAD_FINISHED:
                p.onUpdateFinished();
                break;
        }
    }
}
