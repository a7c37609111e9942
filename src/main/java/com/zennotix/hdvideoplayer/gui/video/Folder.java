/*
 * A plain holder of a video folder's details, filled through setters. Fields stay 0 or null until
 * set, and date and path can be written but not read back here.
 */
package com.zennotix.hdvideoplayer.gui.video;

/** One media-store bucket: a folder that holds videos. */
public class Folder {
    private long bucketId;
    private String bucketName;
    private String dateTaken;
    private String path;
    private int videoCount;

    /** The bucket id. */
    public long getId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Stays 0 until setVideoCount is called.
     */
    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }
}
