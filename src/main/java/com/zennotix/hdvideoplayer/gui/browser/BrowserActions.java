package com.zennotix.hdvideoplayer.gui.browser;

import android.view.View;

public class BrowserActions {
    /** What a browser row shows. */
    public interface ItemModel {
        String getTitle();
    }

    /** What a browser row tells its screen. */
    public interface ItemListener {
        void onClick(View v);

        void onCheckBoxClick(View v);

        void onMoreClick(View v);
    }
}
