/*
 * Stand-in for libVLC's AndroidUtil (libVLC's Java classes only front native code built for phones).
 */
package org.videolan.libvlc.util;

import android.os.Build;

public class AndroidUtil {
    public static boolean isMarshMallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
