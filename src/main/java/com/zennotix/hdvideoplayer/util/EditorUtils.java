package com.zennotix.hdvideoplayer.util;

import android.content.SharedPreferences;

public class EditorUtils {
    /** Writes the edits in the background. */
    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
