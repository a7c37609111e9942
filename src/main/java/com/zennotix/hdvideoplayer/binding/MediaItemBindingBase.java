/*
 * Holds the views of a media list item and the variables that AudioItemBinding2 binds. The
 * subclass's constructor hands in each view, and its setters fill the protected fields, which
 * executeBindings then reads. Some names do not match their use there: mSubtitle holds the
 * thumbnail URL shown in titleView, mTitle holds the subtitle, mThumbnail holds the icon drawable
 * and mState holds the duration.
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
import com.zennotix.hdvideoplayer.gui.video.VideoListAdapter;

public abstract class MediaItemBindingBase extends ViewDataBinding {

  // views
  public final CardView card;
  public final ProgressBar progressBar;
  public final LinearLayout rootLayout;
  public final ImageView thumbnail;
  public final TextView titleView;
  public final ImageView iconView;
  public final TextView subtitleView;
  public final TextView durationView;
  public final LinearLayout infoLayout;
  // variables
  protected VideoListAdapter.VideoViewHolder mPresenter;
  protected String mTitle;
  /**
   * Used as the progress bar's maximum, and 0 hides the bar.
   */
  protected int mState;
  protected BitmapDrawable mThumbnail;
  protected String mSubtitle;
  protected int mProgress;
  /**
   * AudioItemBinding2 stores this but never applies it to a view.
   */
  protected ImageView.ScaleType mScaleType;
  protected MediaWrapper mMedia;

  protected MediaItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , LinearLayout rootLayout
      , ImageView thumbnail
      , LinearLayout infoLayout
      , CardView card
      , ProgressBar progressBar
      , TextView titleView
      , ImageView iconView
      , TextView subtitleView
      , TextView durationView) {
    // The parameter order differs from the field order, so a subclass must pass views by position
    // exactly as this signature lists them.
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.thumbnail = thumbnail;
    this.infoLayout = infoLayout;
    this.card = card;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.durationView = durationView;
  }
}
