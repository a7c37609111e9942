/*
 * Declares the eight views of a video card and eight protected variable fields that a subclass's
 * setters and binding pass can read and write. The views include a CardView, a ProgressBar, two
 * ImageViews and three TextViews. The variables include scale type, progress and state. The
 * constructor only stores the views; every variable keeps its Java default until assigned.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.gui.video.VideoListAdapter.VideoViewHolder;

public abstract class BaseVideoItemBinding extends ViewDataBinding {

    // views
    public final CardView cardView;
    public final TextView durationView;
    public final LinearLayout contentView;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final ProgressBar progressBar;
    // variables
    protected VideoViewHolder mCallback;
    protected String mSubtitle;
    protected BitmapDrawable mThumbnail;
    protected MediaWrapper mMedia;
    /**
     * Null until set, like the other object fields.
     */
    protected ImageView.ScaleType mScaleType;
    protected String mTitle;
    protected int mProgress;
    protected int mState;

    /**
     * The parameter order differs from the field declaration order, so views must be passed in the
     * order listed here.
     */
    protected BaseVideoItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CardView cardView
            , ImageView thumbnailView
            , LinearLayout contentView
            , ProgressBar progressBar
            , TextView titleView
            , ImageView iconView
            , TextView subtitleView
            , TextView durationView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.thumbnailView = thumbnailView;
        this.contentView = contentView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
    }

}
