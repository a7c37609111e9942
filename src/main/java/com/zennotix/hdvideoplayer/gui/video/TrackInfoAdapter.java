/*
 * Renders each libvlc Media.Track as a two-line row, with a localized track type as the title and
 * a run of detail strings as the subtitle. getView recycles rows through a holder kept in the
 * view's tag, then chooses the detail builders by track type. The helpers append formatted
 * resource strings to one StringBuilder in a fixed order: bitrate, codec and language, then
 * channels and sample rate for audio, or resolution and frame rate for video. Items come from
 * callers through the ArrayAdapter add methods.
 */
package com.zennotix.hdvideoplayer.gui.video;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.util.Formatter;

import org.videolan.libvlc.Media;

public class TrackInfoAdapter extends ArrayAdapter<Media.Track> {

    /**
     * Caches the two TextViews so that recycled rows skip findViewById.
     */
    static class TrackViewHolder {
        TextView subtitle;
        TextView title;
    }

    public TrackInfoAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrackViewHolder trackViewHolder;
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the row, because the list adds it itself.
        if (convertView == null) {
            convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.info_item, parent, false);
            trackViewHolder = new TrackViewHolder();
            trackViewHolder.title = (TextView) convertView.findViewById(R.id.title);
            trackViewHolder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            convertView.setTag(trackViewHolder);
        } else {
            trackViewHolder = (TrackViewHolder) convertView.getTag();
        }
        Media.Track track = getItem(position);
        // 1024 is only the starting capacity; the builder grows if the details run longer.
        StringBuilder res = new StringBuilder(1024);
        Resources resources = getContext().getResources();
        String type;
        // The casts assume audio and video tracks arrive as AudioTrack and VideoTrack. Other types
        // get a title and an empty subtitle.
        switch (track.type) {
            case Media.Track.TYPE_AUDIO:
                type = resources.getString(R.string.track_audio);
                appendTrackInfo(res, resources, track);
                appendAudioInfo(res, resources, (Media.AudioTrack) track);
                break;
            case Media.Track.TYPE_VIDEO:
                type = resources.getString(R.string.track_video);
                appendTrackInfo(res, resources, track);
                appendVideoInfo(res, resources, (Media.VideoTrack) track);
                break;
            case Media.Track.TYPE_TEXT:
                type = resources.getString(R.string.track_text);
                appendTrackInfo(res, resources, track);
                break;
            default:
                type = resources.getString(R.string.track_unknown);
                break;
        }
        trackViewHolder.title.setText(type);
        trackViewHolder.subtitle.setText(res.toString());
        return convertView;
    }

    private void appendTrackInfo(StringBuilder res, Resources resources, Media.Track track) {
        // A zero bitrate is left out, while the codec line is always appended for audio, video and
        // text tracks.
        if (track.bitrate != 0) {
            res.append(resources.getString(R.string.track_bitrate_info, Formatter.formatBitrate(track.bitrate)));
        }
        res.append(resources.getString(R.string.track_codec_info, track.codec));
        // The language is skipped when it is null or "und", the ISO 639 code for an undetermined
        // language.
        if (!(track.language == null || track.language.equalsIgnoreCase("und"))) {
            res.append(resources.getString(R.string.track_language_info, track.language));
        }
    }

    private void appendAudioInfo(StringBuilder res, Resources resources, Media.AudioTrack track) {
        // The channel count selects the plural form and also fills the format argument, so 1 and 6
        // channels can use different wording, each with the number inserted.
        res.append(resources.getQuantityString(R.plurals.track_channels_info_quantity, track.channels, track.channels));
        res.append(resources.getString(R.string.track_samplerate_info, track.rate));
    }

    private void appendVideoInfo(StringBuilder res, Resources resources, Media.VideoTrack track) {
        // Casting before dividing keeps the fraction, so 30000/1001 gives about 29.97 instead of
        // integer 29. When both parts are zero the result is NaN, which the check below drops.
        double framerate = (double) track.frameRateNum / track.frameRateDen;
        // The resolution is shown only when both dimensions are non-zero.
        if (!(track.width == 0 || track.height == 0)) {
            res.append(resources.getString(R.string.track_resolution_info, track.width, track.height));
        }
        if (!Double.isNaN(framerate)) {
            res.append(resources.getString(R.string.track_framerate_info, framerate));
        }
    }
}
