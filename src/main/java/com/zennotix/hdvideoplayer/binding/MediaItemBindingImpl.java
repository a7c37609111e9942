/*
 * Binds a browser row's media, item model, mode, selection, checkbox state, title, thumbnail and
 * item listener to a card layout. Each of the nine setters stores its value, sets one dirty bit
 * and requests a rebind: 0x1 checked, 0x2 mode, 0x4 item model, 0x8 selected, 0x10 thumbnail, 0x20
 * enabled, 0x40 media, 0x80 title, 0x100 listener. invalidateAll sets 0x200. executeBindings takes
 * and clears the bits, derives visibilities, title text and listeners only for changed inputs,
 * then applies them view by view. Three reusable listener objects route checkbox, row and
 * thumbnail clicks to the item listener.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.gui.browser.BrowserActions;
import com.zennotix.hdvideoplayer.gui.helpers.BindingAdapters;

public class MediaItemBindingImpl extends MediaItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView cardView;
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x200.
     */
    private long mDirtyFlags = -1L;
    private PlayClickListener mPlayListener;
    private ItemClickListener mItemClickListener;
    private MoreClickListener mMoreListener;

    public MediaItemBindingImpl(DataBindingComponent bindingComponent,
                                View root) {
        // mapBindings returns the seven tagged views at indices 0 to 6; index 0 is the CardView
        // kept here, and the rest go to the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    private MediaItemBindingImpl(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CheckBox) bindings[2]
                , (TextView) bindings[3], (ImageView) bindings[6]
                , (LinearLayout) bindings[1], (TextView) bindings[5]
                , (TextView) bindings[4]);
        this.checkBox.setTag(null);
        this.detailView.setTag(null);
        this.thumbnail.setTag(null);
        this.itemLayout.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is part of every mask in executeBindings, so this single bit refreshes all
            // views.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setChecked((boolean) variable);
        } else if (5 == variableId) {
            setMode((int) variable);
        } else if (4 == variableId) {
            setItemModel((BrowserActions.ItemModel) variable);
        } else if (19 == variableId) {
            setSelected((boolean) variable);
        } else if (16 == variableId) {
            setThumbnail((BitmapDrawable) variable);
        } else if (21 == variableId) {
            setEnabled((boolean) variable);
        } else if (3 == variableId) {
            setMedia((MediaWrapper) variable);
        } else if (10 == variableId) {
            setTitle((String) variable);
        } else if (20 == variableId) {
            setItemListener((BrowserActions.ItemListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setMode(int mode) {
        this.mMode = mode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setItemModel(BrowserActions.ItemModel itemModel) {
        this.mItemModel = itemModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * Not an override: this setter exists only on this class, though the drawable is stored in the
     * inherited mThumbnail field.
     */
    public void setThumbnail(BitmapDrawable thumbnail) {
        this.mThumbnail = thumbnail;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setMedia(MediaWrapper media) {
        this.mMedia = media;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setItemListener(BrowserActions.ItemListener listener) {
        this.mItemListener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits atomically, so setters that run during the pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every field is read into a local once, so the whole pass works from one snapshot.
        boolean checked = this.mChecked;
        int mode = this.mMode;
        BrowserActions.ItemModel itemModel = mItemModel;
        boolean selected = this.mSelected;
        BitmapDrawable thumbnailDrawable = this.mThumbnail;
        boolean enabled = this.mEnabled;
        MediaWrapper media = mMedia;
        String title = this.mTitle;
        BrowserActions.ItemListener itemListener = mItemListener;
        // Each local defaults to VISIBLE, null or false. It is overwritten only in the block whose
        // mask matches and applied only under that same mask.
        int checkBoxVisibility = 0;
        int detailViewVisibility = 0;
        String itemModelTitle = null;
        boolean itemModelTitleIsNull = false;
        int thumbnailVisibility = 0;
        String mediaDescription = null;
        int subtitleViewVisibility = 0;
        PlayClickListener viewBrowserActionsPlayListener = null;
        ItemClickListener viewBrowserActionsOnClickListener = null;
        MoreClickListener viewBrowserActionsMoreListener = null;
        boolean hasItemListener = false;
        boolean hasItemModel = false;
        String mediaTitle = null;
        String titleText = null;
        boolean layoutLongClickable = false;

        // On a mode change or a full refresh, mode 2 shows the checkbox and hides the detail text;
        // any other mode, for example 0, does the reverse.
        if ((dirtyFlags & 0x202L) != 0) {
            boolean isMode2 = mode == 0x2;
            boolean isNotMode2 = mode != 0x2;
            if ((dirtyFlags & 0x202L) != 0) {
                if (isMode2) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x202L) != 0) {
                if (isNotMode2) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            checkBoxVisibility = isMode2 ? View.VISIBLE : View.GONE;
            detailViewVisibility = isNotMode2 ? View.VISIBLE : View.GONE;
        }
        // On an item model change, a media change or a full refresh, the model's title wins when
        // present. A null model or a null title sets 0x800, which makes the media title be read
        // further down.
        if ((dirtyFlags & 0x244L) != 0) {
            if (itemModel != null) {
                itemModelTitle = itemModel.getTitle();
            }
            if (itemModelTitle == null) {
                itemModelTitleIsNull = true;
            } else {
                itemModelTitleIsNull = false;
            }
            if ((dirtyFlags & 0x244L) != 0) {
                if (itemModelTitleIsNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        // Sets 0x4000 when the row is not selected and either the selection or the item model
        // changed, which gates reading hasItemModel below. The thumbnail is shown only while the
        // row is selected.
        if ((dirtyFlags & 0x30cL) != 0) {
            if ((dirtyFlags & 0x208L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x20cL) != 0) {
                if (selected) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x208L) != 0) {
                thumbnailVisibility = selected ? View.VISIBLE : View.GONE;
            }
        }
        // On a media change or a full refresh, the subtitle shows the media description and is
        // hidden when the description or the media is null.
        if ((dirtyFlags & 0x240L) != 0) {
            if (media != null) {
                mediaDescription = media.getDescription();
            }
            boolean hasDescription = mediaDescription != null;
            if ((dirtyFlags & 0x240L) != 0) {
                if (hasDescription) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            subtitleViewVisibility = hasDescription ? View.VISIBLE : View.GONE;
        }
        // The play and row listeners are rebuilt only when the listener itself changed (0x300),
        // while the more listener is rebuilt on a listener or a selection change. Each cached
        // object is created once and re-pointed. A null listener leaves the locals null, so clicks
        // are cleared.
        if ((dirtyFlags & 0x308L) != 0) {
            if ((dirtyFlags & 0x300L) != 0) {
                if (itemListener != null) {
                    PlayClickListener playListener = mPlayListener;
                    if (playListener == null) {
                        playListener = new PlayClickListener();
                        mPlayListener = playListener;
                    }
                    viewBrowserActionsPlayListener = playListener.setListener(itemListener);
                    ItemClickListener click = mItemClickListener;
                    if (click == null) {
                        click = new ItemClickListener();
                        mItemClickListener = click;
                    }
                    viewBrowserActionsOnClickListener = click.setListener(itemListener);
                }
                // This is the row's clickable flag, so a row without a listener is not clickable.
                hasItemListener = itemListener != null;
            }
            if (itemListener != null) {
                MoreClickListener moreListener = mMoreListener;
                if (moreListener == null) {
                    moreListener = new MoreClickListener();
                    mMoreListener = moreListener;
                }
                viewBrowserActionsMoreListener = moreListener.setListener(itemListener);
            }
        }
        // Needed only when the row is not selected, because a selected row is long-clickable
        // anyway.
        if ((dirtyFlags & 0x4000L) != 0) {
            hasItemModel = itemModel != null;
        }
        // The media title is read only when the model title was null, since otherwise it is not
        // shown.
        if ((dirtyFlags & 0x800L) != 0) {
            if (media != null) {
                mediaTitle = media.getTitle();
            }
        }
        if ((dirtyFlags & 0x244L) != 0) {
            // For example, a model titled A gives A; a null model with media titled B gives B;
            // both null give null.
            titleText = itemModelTitleIsNull ? mediaTitle : itemModelTitle;
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            // A selected row is always long-clickable; otherwise long-click follows whether an
            // item model is set.
            layoutLongClickable = selected ? true : hasItemModel;
        }
        if ((dirtyFlags & 0x202L) != 0) {
            this.checkBox.setVisibility(checkBoxVisibility);
            this.detailView.setVisibility(detailViewVisibility);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.checkBox.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // The checkbox click goes to onCheckBoxClick; the row click listener is registered
            // with clickable set only when a listener exists.
            this.checkBox.setOnClickListener(viewBrowserActionsPlayListener);
            ViewBindingAdapter.setOnClick(this.itemLayout, viewBrowserActionsOnClickListener, hasItemListener);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            // The explicit title goes to the detail text, not to titleView, which shows the model
            // or media title.
            TextViewBindingAdapter.setText(this.detailView, title);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // The thumbnail drawable becomes detailView's background; the ImageView named
            // thumbnail is not given it.
            ViewBindingAdapter.setBackground(this.detailView, thumbnailDrawable);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            // When both change, this runs after the detail text is set, and it passes the media
            // even when null.
            BindingAdapters.bindMedia(this.detailView, media);
            TextViewBindingAdapter.setText(this.subtitleView, mediaDescription);
            this.subtitleView.setVisibility(subtitleViewVisibility);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.thumbnail.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The thumbnail forwards clicks to onMoreClick and is made clickable only while the
            // row is selected.
            ViewBindingAdapter.setOnClick(this.thumbnail, viewBrowserActionsMoreListener, selected);
        }
        if ((dirtyFlags & 0x20cL) != 0) {
            this.itemLayout.setLongClickable(layoutLongClickable);
        }
        if ((dirtyFlags & 0x244L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }

    /**
     * No observable fields are bound, so field changes never trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards checkbox clicks to the item listener's onCheckBoxClick; setListener returns null
     * for a null listener, so the view's listener can be cleared.
     */
    public static class PlayClickListener implements android.view.View.OnClickListener{
        private BrowserActions.ItemListener listener;
        public PlayClickListener setListener(BrowserActions.ItemListener value) {
            this.listener = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onCheckBoxClick(arg0); 
        }
    }
    /**
     * Forwards row clicks to the item listener's onClick, with the same null rule in setListener.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private BrowserActions.ItemListener listener;
        public ItemClickListener setListener(BrowserActions.ItemListener value) {
            this.listener = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0); 
        }
    }
    /**
     * Forwards thumbnail clicks to the item listener's onMoreClick.
     */
    public static class MoreClickListener implements android.view.View.OnClickListener{
        private BrowserActions.ItemListener listener;
        public MoreClickListener setListener(BrowserActions.ItemListener value) {
            this.listener = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onMoreClick(arg0); 
        }
    }
}
