package com.zennotix.hdvideoplayer.util;

import java.util.Locale;

public class Formatter {

    /** A duration in milliseconds as m:ss, or h:mm:ss from one hour on; negative ones get a "-". */
    public static String millisToString(long millis) {
        String sign = millis < 0 ? "-" : "";
        long seconds = Math.abs(millis) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        seconds %= 60;
        if (hours > 0)
            return String.format(Locale.US, "%s%d:%02d:%02d", sign, hours, minutes, seconds);
        return String.format(Locale.US, "%s%d:%02d", sign, minutes, seconds);
    }

    /** A bitrate in bits per second as kb/s, or Mb/s from 1000 kb/s on. */
    public static String formatBitrate(long bitsPerSecond) {
        double kbits = bitsPerSecond / 1000.0;
        if (kbits < 1000)
            return String.format(Locale.US, "%.0f kb/s", kbits);
        return String.format(Locale.US, "%.1f Mb/s", kbits / 1000);
    }
}
