package com.zennotix.hdvideoplayer.allmedia;

import android.net.Uri;

import com.zennotix.hdvideoplayer.util.Formatter;

/**
 * One media of the list: a video read from the media store, or (as a MediaGroup) a group of them.
 * Two wrappers are the same media when they have the same location.
 */
public class MediaWrapper {
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_GROUP = 2;

    private final Uri uri;
    private final String title;
    private final long length;
    private final int width;
    private final int height;
    private final long lastModified;
    private final int type;
    private long time;
    private int flags;

    public MediaWrapper(Uri uri, String title, long length, int width, int height, long lastModified, int type) {
        this.uri = uri;
        this.title = title;
        this.length = length;
        this.width = width;
        this.height = height;
        this.lastModified = lastModified;
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public String getLocation() {
        return uri.toString();
    }

    public String getTitle() {
        return title;
    }

    public long getLength() {
        return length;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getLastModified() {
        return lastModified;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    public String getDurationText() {
        return Formatter.millisToString(length);
    }

    /** For a video, its length; with a saved position, "position / length". */
    public String getSubtitle() {
        if (time > 0)
            return Formatter.millisToString(time) + " / " + getDurationText();
        return getDurationText();
    }

    /** For a video, its resolution ("1920x1080") when known. */
    public String getDescription() {
        return width > 0 && height > 0 ? width + "x" + height : "";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaWrapper && getLocation().equals(((MediaWrapper) o).getLocation());
    }

    @Override
    public int hashCode() {
        return getLocation().hashCode();
    }

    @Override
    public String toString() {
        return title;
    }
}
