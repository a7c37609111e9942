package com.zennotix.hdvideoplayer.callbacks;

import android.view.View;

/** What an audio row tells its screen. */
public interface AudioCallback {
    void onClick(View v);

    void onMoreClick(View v);
}
