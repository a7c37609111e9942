package com.zennotix.hdvideoplayer.extensions.api;

/** One entry an extension lists: a title, a second line and a type (0 for none). */
public class VLCExtensionItem {
    private final String title;
    private final String subtitle;
    private final int type;

    public VLCExtensionItem(String title, String subtitle, int type) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getType() {
        return type;
    }
}
