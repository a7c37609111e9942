/*
 * Binds one media list item to values pushed in through typed setters or the numeric-id
 * setVariable. The item has a card, a thumbnail, a progress bar, three text views and an icon.
 * Each setter stores its value in a field inherited from MediaItemBindingBase, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object's lock and updates only the views whose mask matches. Card and thumbnail clicks are
 * forwarded to the VideoViewHolder presenter, and the presenter's own binding is observed in slot
 * 0 so that its changes reload the icon.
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

public class AudioItemBinding2 extends MediaItemBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static
  {
    // mapBindings fills a 9-slot array: the two ids here go to slots 7 and 8, and slots 0 to 6
    // hold the bound views handed to the base constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.l1_select_audio, 7);
    sViewsWithIds.put(R.id.info_layout, 8);
  }
  // listeners
  private InfoClickListener infoClickListener;
  /**
   * Both listener fields stay null until executeBindings first binds a non-null presenter.
   */
  private ItemClickListener itemClickListener;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public AudioItemBinding2(DataBindingComponent bindingComponent, View root) {
    // The 9 must cover every slot index used below, since the private constructor casts
    // bindings[0] through bindings[8].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private AudioItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observable slot that executeBindings fills with
    // updateRegistration(0, ...).
    super(bindingComponent, root, 1
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[7]
            , (CardView) bindings[0]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]);
    // Clears the tags that mapBindings read to locate each bound view, so the views hold no
    // leftover tag.
    this.thumbnail.setTag(null);
    this.card.setTag(null);
    this.progressBar.setTag(null);
    this.titleView.setTag(null);
    this.iconView.setTag(null);
    this.subtitleView.setTag(null);
    this.durationView.setTag(null);
    // Attaches this binding to the root view so it can be looked up from that view later.
    setRootTag(root);
    // Schedules the first full bind, and hasPendingBindings reports true until it runs.
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing because 0x200 is part of every mask in executeBindings, so any
        // other pending bit adds nothing.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including one set by a setter since the last
      // executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // An id not listed returns false and binds nothing. A value of the wrong type throws
    // ClassCastException, and a null duration or progress throws NullPointerException when
    // unboxed.
    boolean variableSet = true;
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
	  // The URL argument is kept in mSubtitle, and executeBindings writes it as text into
	  // titleView under bit 0x2.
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
  // only stored; this layout does not bind the scale type
  public void setScaleType(ImageView.ScaleType scaleType) {
	  this.mScaleType = scaleType;
  }
  public void setSubtitle(String Subtitle) {
	  // Kept in mTitle and written into subtitleView under bit 0x10.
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
	  // Kept in mState. executeBindings uses it as the progress bar's maximum and hides the bar
	  // when it is 0.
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
	  // Bit 0x100 drives both click listeners, and through mask 0x321 it also drives which binding
	  // is observed.
	  this.mPresenter = Presenter;
	  synchronized(this) {
	    mDirtyFlags |= 0x100L;
	  }
	  notifyPropertyChanged(20);
	  super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only slot, and executeBindings fills it with presenter.binding.
    switch (localFieldId) {
      case 0 :
        return onChangeMedia((ViewDataBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMedia(ViewDataBinding Media, int fieldId) {
    switch (fieldId) {
      // A change reported with field id 0 sets bit 0x1, and returning true makes the framework
      // schedule a rebind that reruns loadImage.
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
   * Bits: 0x1 presenter binding changed, 0x2 thumbnail URL, 0x4 icon drawable, 0x10 subtitle, 0x20
   * media, 0x40 duration, 0x80 progress, 0x100 presenter, 0x200 everything.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Copying and clearing under the lock means a setter running during the view updates sets a
    // fresh bit for the next pass and is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String thumbnailUrl = mSubtitle;
    BitmapDrawable iconDrawable = mThumbnail;
    String subtitle = mTitle;
    MediaWrapper media = mMedia;
    int duration = mState;
    int progress = mProgress;
    VideoViewHolder presenter = mPresenter;
    int progressVisibility = 0;
    String durationTxt;
    ItemClickListener presenterOnClick;
    InfoClickListener presenterOnDetailsClick;
    ViewDataBinding media1;

    // Example: only setMedia was called, so the flags are 0x20. The duration text is computed
    // because 0x220 matches, and the listeners come out null. They are never applied, because the
    // 0x300 block below is skipped.
    if ((dirtyFlags & 0x321L) != 0) {
        durationTxt = (dirtyFlags & 0x220L) != 0 && media != null ? media.getDurationText() : null;
        if ((dirtyFlags & 0x300L) != 0 && presenter != null) {
            // listener instances are cached and reused between bindings
            InfoClickListener infoClickListener = this.infoClickListener;
            if (infoClickListener == null) {
                infoClickListener = new InfoClickListener();
                this.infoClickListener = infoClickListener;
            }
            presenterOnDetailsClick = infoClickListener.withPresenter(presenter);
            ItemClickListener itemClickListener = this.itemClickListener;
            if (itemClickListener == null) {
                itemClickListener = new ItemClickListener();
                this.itemClickListener = itemClickListener;
            }
            presenterOnClick = itemClickListener.withPresenter(presenter);
        }
        else {
            presenterOnDetailsClick = null;
            presenterOnClick = null;
        }
        if (presenter != null) {
            // Observing presenter.binding lets its changes reach onChangeMedia, and a null
            // presenter clears the registration.
            media1 = presenter.binding;
        }
        else {
            media1 = null;
        }
        updateRegistration(0, media1);
    }
    else {
        media1 = null;
        presenterOnDetailsClick = null;
        durationTxt = null;
        presenterOnClick = null;
    }
    if ((dirtyFlags & 0x240L) != 0) {
        // Example: a duration of 0 sets the maximum to 0 and makes the bar INVISIBLE, so it keeps
        // its space. A duration of 90000 sets the maximum to 90000, and progressVisibility stays
        // 0, which is View.VISIBLE.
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
        // Thumbnail taps go to onDetailsClick and card taps go to onClick. With a null presenter
        // both values are null, which removes the listeners.
        this.thumbnail.setOnClickListener(presenterOnDetailsClick);
        this.card.setOnClickListener(presenterOnClick);
    }
    if ((dirtyFlags & 0x240L) != 0) {
        this.progressBar.setMax(duration);
        this.progressBar.setVisibility(progressVisibility);
    }
    if ((dirtyFlags & 0x280L) != 0) {
        // Progress has its own bit, 0x80, so a progress update leaves the maximum and visibility
        // alone.
        this.progressBar.setProgress(progress);
    }
    if ((dirtyFlags & 0x202L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, thumbnailUrl);
    }
    if ((dirtyFlags & 0x204L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.iconView, iconDrawable);
    }
    if ((dirtyFlags & 0x321L) != 0) {
        // Runs after setImageDrawable on the same iconView, so whatever loadImage sets is applied
        // last.
        BindingAdapters.loadImage(this.iconView, media, media1);
    }
    if ((dirtyFlags & 0x210L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
    if ((dirtyFlags & 0x220L) != 0) {
        TextViewBindingAdapter.setText(this.durationView, durationTxt);
    }
  }

    public static class ItemClickListener implements View.OnClickListener{
        private VideoViewHolder presenter;
        public ItemClickListener withPresenter(VideoViewHolder value) {
            this.presenter = value;
            // Returns null for a null presenter so the view gets no listener. Otherwise it returns
            // this same cached instance with its presenter replaced.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Reached only through an instance that withPresenter returned, whose presenter was
            // therefore non-null.
            presenter.onClick(arg0);
        }
    }
    public static class InfoClickListener implements View.OnClickListener{
        private VideoViewHolder presenter;
        public InfoClickListener withPresenter(VideoViewHolder value) {
            this.presenter = value;
            // Same null rule as ItemClickListener, but clicks go to onDetailsClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            presenter.onDetailsClick(arg0);
        }
    }
}
