package com.zennotix.hdvideoplayer.gui.helpers;

import android.graphics.Color;
import android.widget.TextView;

/** Row colours for focus, and the numbers that rows show. */
public class CountBindingAdapter {

    public static int focusedColor = Color.parseColor("#FFE0B2");
    public static int defaultColor = Color.WHITE;

    /** Puts the row's number (from 1) before the text. */
    public static void bindIndex(TextView v, int index) {
        if (index > 0)
            v.setText(index + ". " + v.getText());
    }

    /** Shows the count, where there is one. */
    public static void setCount(TextView v, int count) {
        if (count > 0)
            v.setText(String.valueOf(count));
    }
}
