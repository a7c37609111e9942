package com.zennotix.hdvideoplayer.gui.extensions;

/** Items that an extension hands to the lists. */
public class ExtensionEvents {

    /** One audio entry: a title and a second line. */
    public static class AudioItem {
        public String title;
        public String subtitle;

        public AudioItem(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }
}
