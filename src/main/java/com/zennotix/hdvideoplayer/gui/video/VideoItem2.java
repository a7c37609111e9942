/*
 * Immutable value holder for one video's metadata, set once by the constructor; only some fields
 * have getters.
 */
package com.zennotix.hdvideoplayer.gui.video;

public class VideoItem2 {
    private long id;
    private String title;
    private String name;
    private long dateTaken;
    private String folder;
    private String path;
    private String resolution;
    private String mimeType;
    private int width;
    private int duration;

    /**
     * dateTaken is a boxed Long that is unboxed into the long field, so passing null throws
     * NullPointerException.
     */
    public VideoItem2(long id, String title, Long dateTaken, String name, String folder, String path, String resolution, String mimeType, int width, int duration) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.dateTaken = dateTaken;
        this.folder = folder;
        this.path = path;
        this.resolution = resolution;
        this.mimeType = mimeType;
        this.width = width;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }


    public String getResolution() {
        return resolution;
    }

    public String getPath() {
        return path;
    }


    /**
     * Returning the title lets widgets that render items through toString, such as an
     * ArrayAdapter, show the title.
     */
    @Override
    public String toString() {
        return getTitle();
    }
}
