/*
 * Binds a video list item to values set through typed setters or setVariable. Each setter stores
 * its value in a field of BaseVideoItemBinding, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings copies and clears the bits under the lock and refreshes only the matching views.
 * Unlike AudioItemBinding2, the scale type is tracked with bit 0x8 and applied to iconView, and
 * the presenter is stored in mCallback. Clicks are forwarded to the VideoViewHolder presenter, and
 * its binding is observed in slot 0 so that its changes rerun loadImage.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.gui.helpers.BindingAdapters;
import com.zennotix.hdvideoplayer.gui.video.VideoListAdapter.VideoViewHolder;

public class MediaItemBinding3 extends com.zennotix.hdvideoplayer.binding.BaseVideoItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static
  {
    sViewsWithIds = new SparseIntArray();
    // layout_item fills slot 7 of the 8-slot array, and slots 0 to 6 are the bound views passed to
    // the base constructor.
    sViewsWithIds.put(R.id.layout_item, 7);
  }
  // listeners
  private MediaItemBinding3.InfoClickListener infoClickListener;
  /**
   * Null until the first bind with a non-null presenter, then reused for the life of this binding.
   */
  private MediaItemBinding3.ItemClickListener itemClickListener;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public MediaItemBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private MediaItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot is reserved, for the presenter binding registered in executeBindings.
    super(bindingComponent, root, 1
            , (CardView) bindings[0]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[7]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
    );
    // Clears the tags that mapBindings used to find each view.
    this.cardView.setTag(null);
    this.thumbnailView.setTag(null);
    this.progressBar.setTag(null);
    this.titleView.setTag(null);
    this.iconView.setTag(null);
    this.subtitleView.setTag(null);
    this.durationView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x200 appears in every mask of executeBindings, so this single bit refreshes all views.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Any other id returns false. A null Integer for duration or progress throws
      // NullPointerException when unboxed.
      if (7 == variableId) {
          setThumbnailUrl((String) variable);
      }
        else if (8 == variableId) {
          setIconDrawable((BitmapDrawable) variable);
      }
        else if (22 == variableId) {
          setScaleType((ImageView.ScaleType) variable);
      }
        else if (25 == variableId) {
          setSubtitle((String) variable);
      }
        else if (3 == variableId) {
          setMedia((MediaWrapper) variable);
      }
        else if (18 == variableId) {
          setDuration((Integer) variable);
      }
        else if (23 == variableId) {
          setProgress((Integer) variable);
      }
        else if (20 == variableId) {
          setPresenter((VideoViewHolder) variable);
      }
        else {
          variableSet = false;
      }
          return variableSet;
  }

  public void setThumbnailUrl(String ThumbnailUrl) {
	  // The URL argument goes into mSubtitle, and executeBindings sets it as titleView's text
	  // under bit 0x2.
	  this.mSubtitle = ThumbnailUrl;
	  synchronized(this) {
	    mDirtyFlags |= 0x2L;
	  }
	  notifyPropertyChanged(7);
	  super.requestRebind();
  }
  public void setIconDrawable(BitmapDrawable IconDrawable) {
	  this.mThumbnail = IconDrawable;
	  synchronized(this) {
	    mDirtyFlags |= 0x4L;
	  }
	  notifyPropertyChanged(8);
	  super.requestRebind();
  }
  public void setScaleType(ImageView.ScaleType ScaleType) {
	  // Bit 0x8 is read only by the 0x208 check that sets iconView's scale type.
	  this.mScaleType = ScaleType;
	  synchronized(this) {
	    mDirtyFlags |= 0x8L;
	  }
	  notifyPropertyChanged(22);
	  super.requestRebind();
  }
  public void setSubtitle(String Subtitle) {
	  this.mTitle = Subtitle;
	  synchronized(this) {
	    mDirtyFlags |= 0x10L;
	  }
	  notifyPropertyChanged(25);
	  super.requestRebind();
  }
  public void setMedia(MediaWrapper Media) {
	  this.mMedia = Media;
	  synchronized(this) {
	    mDirtyFlags |= 0x20L;
	  }
	  notifyPropertyChanged(3);
	  super.requestRebind();
  }
  public void setDuration(int Duration) {
	  // Stored in mState, which becomes the progress bar's maximum. A value of 0 hides the bar.
	  this.mState = Duration;
	  synchronized(this) {
	    mDirtyFlags |= 0x40L;
	  }
	  notifyPropertyChanged(18);
	  super.requestRebind();
  }
  public void setProgress(int Progress) {
	  this.mProgress = Progress;
	  synchronized(this) {
	    mDirtyFlags |= 0x80L;
	  }
	  notifyPropertyChanged(23);
	  super.requestRebind();
  }
  public void setPresenter(VideoViewHolder Presenter) {
	  // The presenter is kept in mCallback, and executeBindings reads it back from there.
	  this.mCallback = Presenter;
	  synchronized(this) {
	    mDirtyFlags |= 0x100L;
	  }
	  notifyPropertyChanged(20);
	  super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 holds presenter.binding, registered by updateRegistration(0, ...).
        return onChangeMedia((ViewDataBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMedia(ViewDataBinding Media, int fieldId) {
    switch (fieldId) {
      // Field id 0 sets bit 0x1, which is part of mask 0x321. Returning true lets the framework
      // schedule that rebind.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Bits: 0x1 presenter binding, 0x2 URL, 0x4 drawable, 0x8 scale type, 0x10 subtitle, 0x20 media,
   * 0x40 duration, 0x80 progress, 0x100 presenter, 0x200 all.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and zeroing the flags atomically keeps a setter call made mid-bind for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String thumbnailUrl = mSubtitle;
    BitmapDrawable iconDrawable = mThumbnail;
    ImageView.ScaleType scaleType = mScaleType;
    String subtitle = mTitle;
    MediaWrapper media = mMedia;
    int duration = mState;
    int progress = mProgress;
    VideoViewHolder presenter = mCallback;
    int progressVisibility = 0;
    String durationTxt;
    MediaItemBinding3.InfoClickListener presenterOnDetailsClick;
    MediaItemBinding3.ItemClickListener presenterOnClick;
    ViewDataBinding media1;

    if ((dirtyFlags & 0x321L) != 0) {
        // Example: after only setPresenter the flags are 0x100. Here durationTxt is null because
        // 0x220 fails, but the duration view is not touched, since its own 0x220 check also fails.
        durationTxt = (dirtyFlags & 0x220L) != 0 && media != null ? media.getDurationText() : null;
        if ((dirtyFlags & 0x300L) != 0 && presenter != null) {
            // listener instances are cached and reused between bindings
            MediaItemBinding3.InfoClickListener infoClickListener = this.infoClickListener;
            if (infoClickListener == null) {
                infoClickListener = new MediaItemBinding3.InfoClickListener();
                this.infoClickListener = infoClickListener;
            }
            presenterOnDetailsClick = infoClickListener.withPresenter(presenter);
            MediaItemBinding3.ItemClickListener itemClickListener = this.itemClickListener;
            if (itemClickListener == null) {
                itemClickListener = new MediaItemBinding3.ItemClickListener();
                this.itemClickListener = itemClickListener;
            }
            presenterOnClick = itemClickListener.withPresenter(presenter);
        }
        else {
            presenterOnClick = null;
            presenterOnDetailsClick = null;
        }
        if (presenter != null) {
            // Re-registering on each pass moves the observer to the current presenter's binding,
            // or drops it for a null presenter.
            media1 = presenter.binding;
        }
        else {
            media1 = null;
        }
        updateRegistration(0, media1);
    }
    else {
        presenterOnClick = null;
        media1 = null;
        presenterOnDetailsClick = null;
        durationTxt = null;
    }
    if ((dirtyFlags & 0x240L) != 0) {
        // Zero duration makes the bar INVISIBLE. Any other value leaves progressVisibility at 0,
        // which is VISIBLE.
        boolean noDuration = duration == 0;
        if (noDuration) {
            dirtyFlags |= 0x800L;
        } else {
            dirtyFlags |= 0x400L;
        }
        if (noDuration) {
            progressVisibility = View.INVISIBLE;
        }
    }

    if ((dirtyFlags & 0x300L) != 0) {
        // A null presenter yields null listeners, which clears the card and thumbnail click
        // handlers.
        this.cardView.setOnClickListener(presenterOnClick);
        this.thumbnailView.setOnClickListener(presenterOnDetailsClick);
    }
    if ((dirtyFlags & 0x240L) != 0) {
        this.progressBar.setMax(duration);
        this.progressBar.setVisibility(progressVisibility);
    }
    if ((dirtyFlags & 0x280L) != 0) {
        this.progressBar.setProgress(progress);
    }
    if ((dirtyFlags & 0x202L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, thumbnailUrl);
    }
    if ((dirtyFlags & 0x208L) != 0) {
        // Applied before the drawable and loadImage, so the scale type is already set when the
        // image arrives.
        this.iconView.setScaleType(scaleType);
    }
    if ((dirtyFlags & 0x204L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
    }
    if ((dirtyFlags & 0x321L) != 0) {
        // Runs last among the iconView updates, so its result is applied over the drawable set
        // just before.
        BindingAdapters.loadImage(this.iconView, media, media1);
    }
    if ((dirtyFlags & 0x210L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
    if ((dirtyFlags & 0x220L) != 0) {
        // durationTxt is null when media is null, which clears the text.
        TextViewBindingAdapter.setText(this.durationView, durationTxt);
    }
  }

    public static class ItemClickListener implements View.OnClickListener{
        private VideoViewHolder presenter;
        public ItemClickListener withPresenter(VideoViewHolder value) {
            this.presenter = value;
            // A null presenter gives back null so no listener is attached. Otherwise the cached
            // instance is returned with its presenter replaced.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            presenter.onClick(arg0);
        }
    }
    public static class InfoClickListener implements View.OnClickListener{
        private VideoViewHolder presenter;
        /**
         * Same rule as ItemClickListener, but clicks go to the presenter's onDetailsClick.
         */
        public InfoClickListener withPresenter(VideoViewHolder value) {
            this.presenter = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            presenter.onDetailsClick(arg0);
        }
    }
}
