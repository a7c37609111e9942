package com.zennotix.hdvideoplayer.gui.browser;

import android.view.View;

public class ExtensionBrowser {
    /** What an extension's row tells its screen. */
    public interface ExtensionItemHandler {
        void onClick(View v);
    }
}
