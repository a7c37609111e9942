package com.zennotix.hdvideoplayer.gui.adapters.sections;

import android.view.View;

/** What a section row tells its screen. */
public interface SectionItem {
    void onClick(View v);

    void onActionClick(View v);
}
