package com.zennotix.hdvideoplayer.gui;

import android.view.View;

public class MediaBrowser {
    /** What a media grid item tells its screen. */
    public interface ItemCallback {
        void onClick(View v);
    }
}
