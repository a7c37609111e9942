/*
 * Holds the six view references of an audio row and the eight variable fields. AudioItemBinding's
 * setters write these fields, and its executeBindings reads them. The views are fixed at
 * construction, and the variables keep Java defaults (null, 0, false) until set.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.callbacks.AudioCallback;
import com.zennotix.hdvideoplayer.gui.extensions.ExtensionEvents.AudioItem;

public abstract class BaseAudioItemBinding extends ViewDataBinding {

    // views
    public final LinearLayout contentView;
    public final TextView durationView;
    public final View itemView;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final ImageView iconView;
    // variables
    protected int mPosition;
    /**
     * Passed to CountBindingAdapter.setCount for durationView.
     */
    protected int mIndex;
    /**
     * Supplies the fallback title and subtitle and the image passed to loadImage.
     */
    protected AudioItem mItem;
    protected MediaWrapper mMedia;
    protected AudioCallback mCallback;
    protected BitmapDrawable mThumbnail;
    /**
     * Also decides whether thumbnailView is clickable.
     */
    protected boolean mSelected;
    protected boolean mHighlighted;

    /**
     * The subclass passes views already cast from its mapped array; localFieldCount is the number
     * of observable fields tracked.
     */
    protected BaseAudioItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , View itemView
            , ImageView thumbnailView
            , LinearLayout contentView
            , ImageView iconView
            , TextView titleView
            , TextView durationView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemView = itemView;
        this.thumbnailView = thumbnailView;
        this.contentView = contentView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.durationView = durationView;
    }

}
