/*
 * Plain mutable holder for one video read from the media store: two paths, a display title, a
 * duration and a selection flag, filled through setters and read back through getters.
 */
package com.zennotix.hdvideoplayer.gui.video;

public class VideoItem {
    String dataPath;
    /**
     * Filled from the media store's duration column, which is in milliseconds.
     */
    int duration;
    String filePath;
    boolean selected;
    String title;

    public String getFilePath() {
        return filePath;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
