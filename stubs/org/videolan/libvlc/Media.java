/*
 * Stand-in for libVLC's Media (libVLC's Java classes only front native code built for phones):
 * the members the app calls, reading a file's tracks with metadata-extractor.
 */
package org.videolan.libvlc;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.mp4.media.Mp4MediaDirectory;
import com.drew.metadata.mp4.media.Mp4SoundDirectory;
import com.drew.metadata.mp4.media.Mp4VideoDirectory;

import java.io.File;
import java.util.ArrayList;

/**
 * Reads a file with metadata-extractor instead of libVLC's native parser: parse() clears and
 * refills the track list, and getTrackCount and getTrack read it afterwards, so they see no tracks
 * before a successful parse. Only MP4 video and sound tracks are produced, never text ones.
 */
public class Media {

    public static class Track {
        public static final int TYPE_AUDIO = 0;
        public static final int TYPE_VIDEO = 1;
        public static final int TYPE_TEXT = 2;

        public final int type;
        public final String codec;
        public final String language;
        public final int bitrate;

        public Track(int type, String codec, String language, int bitrate) {
            this.type = type;
            this.codec = codec;
            this.language = language;
            this.bitrate = bitrate;
        }
    }

    public static class AudioTrack extends Track {
        public final int channels;
        public final int rate;

        public AudioTrack(String codec, String language, int bitrate, int channels, int rate) {
            super(TYPE_AUDIO, codec, language, bitrate);
            this.channels = channels;
            this.rate = rate;
        }
    }

    public static class VideoTrack extends Track {
        public final int width;
        public final int height;
        public final int frameRateNum;
        public final int frameRateDen;

        public VideoTrack(String codec, String language, int bitrate, int width, int height, int frameRateNum, int frameRateDen) {
            super(TYPE_VIDEO, codec, language, bitrate);
            this.width = width;
            this.height = height;
            this.frameRateNum = frameRateNum;
            this.frameRateDen = frameRateDen;
        }
    }

    private final String path;
    private final ArrayList<Track> tracks = new ArrayList<>();

    public Media(String path) {
        this.path = path;
    }

    /** Reads the file's audio and video tracks; false when the file can't be read. */
    public boolean parse() {
        tracks.clear();
        Metadata metadata;
        try {
            metadata = ImageMetadataReader.readMetadata(new File(path));
        } catch (Exception e) {
            return false;
        }
        for (Directory dir : metadata.getDirectories()) {
            String language = dir.getString(Mp4MediaDirectory.TAG_LANGUAGE_CODE);
            if (dir instanceof Mp4VideoDirectory) {
                Float rate = dir.getFloatObject(Mp4VideoDirectory.TAG_FRAME_RATE);
                // Bitrate is always 0 in this stub, and a missing width or height becomes 0
                // through intOf. The frame rate is stored as thousandths, so 29.97 fps gives
                // 29970/1000.
                tracks.add(new VideoTrack(dir.getString(Mp4VideoDirectory.TAG_COMPRESSION_TYPE), language, 0,
                        intOf(dir, Mp4VideoDirectory.TAG_WIDTH), intOf(dir, Mp4VideoDirectory.TAG_HEIGHT),
                        rate == null ? 0 : Math.round(rate * 1000), rate == null ? 0 : 1000));
            } else if (dir instanceof Mp4SoundDirectory) {
                Double rate = dir.getDoubleObject(Mp4SoundDirectory.TAG_AUDIO_SAMPLE_RATE);
                tracks.add(new AudioTrack(dir.getString(Mp4SoundDirectory.TAG_AUDIO_FORMAT), language, 0,
                        intOf(dir, Mp4SoundDirectory.TAG_NUMBER_OF_CHANNELS), rate == null ? 0 : rate.intValue()));
            }
        }
        return true;
    }

    private static int intOf(Directory dir, int tag) {
        Integer value = dir.getInteger(tag);
        return value == null ? 0 : value;
    }

    public int getTrackCount() {
        return tracks.size();
    }

    public Track getTrack(int index) {
        return tracks.get(index);
    }
}
