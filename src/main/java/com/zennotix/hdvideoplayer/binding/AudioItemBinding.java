/*
 * Binds one audio list row. Each of the eight variables is set through a typed setter or through
 * setVariable. The setter stores the value, marks its own bit in a dirty mask and asks for a
 * rebind. executeBindings later takes a snapshot of the mask, clears it, and writes only the
 * affected values into six views. The title and subtitle come from the media first and from the
 * item as a fallback. The icon shows the thumbnail and then the item image. Selection,
 * highlighting and position set the visibility, tag and clickability of the other views. Clicks on
 * thumbnailView go through a reusable listener to the callback.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.callbacks.AudioCallback;
import com.zennotix.hdvideoplayer.gui.extensions.ExtensionEvents.AudioItem;
import com.zennotix.hdvideoplayer.gui.helpers.BindingAdapters;
import com.zennotix.hdvideoplayer.gui.helpers.CountBindingAdapter;

public class AudioItemBinding extends BaseAudioItemBinding {
    /**
     * The layout has no included layouts, and because sViewsWithIds is null, no view is looked up
     * by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // variables
    private AudioItemClickListener mClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps the six views of root into an array and hands it to the private constructor.
     */
    public AudioItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AudioItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots map to views as follows: 5 itemView, 4 thumbnailView, 0 contentView, 1
        // iconView, 3 titleView, 2 durationView. The 0 means no observable fields are tracked,
        // which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // The tags used while mapping are cleared, so the views start untagged; thumbnailView's
        // tag is set to the position again once it is bound.
        this.itemView.setTag(null);
        this.thumbnailView.setTag(null);
        this.contentView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        // Starts with nothing bound, so the first pass writes every view.
        invalidateAll();
    }

    /**
     * Sets only bit 0x100, which every mask in executeBindings includes, so the next pass
     * recomputes and writes every view. Pending per-variable bits are replaced because a full pass
     * covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still set, including the 0x100 full-rebind bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this row does not have.
     * The index, selected, position and highlighted cases unbox their argument, so a null there
     * throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((AudioItem) variable);
        } else if (13 == variableId) {
            setIndex((int) variable);
        } else if (2 == variableId) {
            setSelected((boolean) variable);
        } else if (8 == variableId) {
            setThumbnail((BitmapDrawable) variable);
        } else if (1 == variableId) {
            setCallback((AudioCallback) variable);
        } else if (3 == variableId) {
            setMedia((MediaWrapper) variable);
        } else if (24 == variableId) {
            setPosition((int) variable);
        } else if (15 == variableId) {
            setHighlighted((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, set its bit under the lock that
     * executeBindings also takes, notify property observers, then schedule a rebind. The bits are
     * item 0x1, index 0x2, selected 0x4, thumbnail 0x8, callback 0x10, media 0x20, position 0x40
     * and highlighted 0x80.
     */
    public void setItem(AudioItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setThumbnail(BitmapDrawable Thumbnail) {
        this.mThumbnail = Thumbnail;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setCallback(AudioCallback Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setMedia(MediaWrapper Media) {
        this.mMedia = Media;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public void setHighlighted(boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Copies and zeroes the mask under the lock first, so a setter that runs during this pass sets
     * a fresh bit and gets its own rebind. Each later block runs only when its mask overlaps the
     * snapshot. For example, 0x121 covers item, media or a full rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every expression in this pass sees the same values.
        AudioItem item = mItem;
        int index = mIndex;
        boolean selected = mSelected;
        BitmapDrawable thumbnail = mThumbnail;
        AudioCallback callback = mCallback;
        MediaWrapper media = mMedia;
        int position = mPosition;
        boolean highlighted = mHighlighted;
        // the low bits mark changed variables, the higher bits the branch each expression took
        long textFlags = dirtyFlags & 0x121L;
        boolean hasThumbnail = true;
        int shownVisibility = View.VISIBLE;
        String titleText;
        String mediaSubtitle;
        String mediaTitle;
        boolean itemTitleEmpty;
        boolean mediaSubtitleMissing;
        boolean mediaTitleMissing;
        // Collects both the item and the media title and subtitle; the media's non-null values win
        // later, and the item's are fallbacks.
        if (textFlags != 0) {
            if (item != null) {
                titleText = item.title;
            } else {
                titleText = null;
            }
            if (media != null) {
                mediaSubtitle = media.getSubtitle();
                mediaTitle = media.getTitle();
            } else {
                mediaTitle = null;
                mediaSubtitle = null;
            }
            itemTitleEmpty = TextUtils.isEmpty(titleText);
            mediaSubtitleMissing = mediaSubtitle == null;
            mediaTitleMissing = mediaTitle == null;
            if (textFlags != 0) {
                if (itemTitleEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (mediaSubtitleMissing) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (mediaTitleMissing) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            mediaTitle = null;
            titleText = null;
            mediaSubtitle = null;
            itemTitleEmpty = false;
            mediaSubtitleMissing = false;
            mediaTitleMissing = false;
        }
        // Runs for selected, callback or a full rebind, but visibility is recomputed only when
        // selected itself is in the mask.
        AudioItemClickListener clickListener;
        int selectedVisibility;
        if ((dirtyFlags & 0x114L) != 0) {
            if ((dirtyFlags & 0x104L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x104L) != 0) {
                selectedVisibility = selected ? View.VISIBLE : View.GONE;
            } else {
                selectedVisibility = 0;
            }
            // The listener instance is reused across passes, and only its callback is swapped; a
            // null callback gives a null listener.
            if (callback != null) {
                AudioItemClickListener listener = mClickListener;
                if (listener == null) {
                    listener = new AudioItemClickListener();
                    mClickListener = listener;
                }
                clickListener = listener.setValue(callback);
            } else {
                clickListener = null;
            }
        } else {
            clickListener = null;
            selectedVisibility = 0;
        }
        // Icon visibility follows the thumbnail: null gives GONE, any drawable gives VISIBLE.
        long thumbnailFlags = dirtyFlags & 0x108L;
        int thumbnailVisibility;
        if (thumbnailFlags != 0) {
            if (thumbnail == null) {
                hasThumbnail = false;
            }
            if (thumbnailFlags != 0) {
                if (hasThumbnail) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            thumbnailVisibility = hasThumbnail ? View.VISIBLE : View.GONE;
        } else {
            thumbnailVisibility = 0;
        }
        // itemView is VISIBLE only while highlighted is true; false gives GONE.
        long highlightFlags = dirtyFlags & 0x180L;
        int highlightVisibility;
        if (highlightFlags != 0) {
            if (highlightFlags != 0) {
                if (highlighted) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            highlightVisibility = highlighted ? View.VISIBLE : View.GONE;
        } else {
            highlightVisibility = 0;
        }
        // The title resolves to the media title when it is non-null and otherwise keeps the item's
        // title. For example, a null media title with item title "Intro" shows "Intro".
        textFlags = dirtyFlags & 0x121L;
        if (textFlags != 0) {
            if (!mediaTitleMissing) {
                titleText = mediaTitle;
            }
        } else {
            titleText = null;
        }
        // The item's subtitle is read only when bit 0x4000 says the media subtitle was null.
        String itemSubtitle = (dirtyFlags & 0x4000L) != 0 && item != null ? item.subtitle : null;
        boolean titleHidden;
        // The title is hidden only if both titles are empty. An empty item title checks the media
        // title here, and a non-empty item title clears titleHidden below.
        if ((dirtyFlags & 0x400L) != 0) {
            titleHidden = TextUtils.isEmpty(mediaTitle);
        } else {
            titleHidden = false;
        }
        String subtitleText;
        int titleVisibility;
        if (textFlags != 0) {
            if (!itemTitleEmpty) {
                titleHidden = false;
            }
            subtitleText = mediaSubtitleMissing ? itemSubtitle : mediaSubtitle;
            if (textFlags != 0) {
                if (titleHidden) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            // Hidden gives GONE, otherwise VISIBLE.
            titleVisibility = titleHidden ? View.GONE : shownVisibility;
        } else {
            subtitleText = null;
            titleVisibility = 0;
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.itemView.setVisibility(highlightVisibility);
        }
        // Stores the position as an Integer tag on thumbnailView whenever the position changes or
        // everything is rebound.
        if ((dirtyFlags & 0x140L) != 0) {
            this.thumbnailView.setTag(Integer.valueOf(position));
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.thumbnailView.setVisibility(selectedVisibility);
        }
        if ((dirtyFlags & 0x114L) != 0) {
            // Attaches the listener and makes thumbnailView clickable only while selected, so an
            // unselected row ignores taps even with a callback set.
            ViewBindingAdapter.setOnClick(this.thumbnailView, clickListener, selected);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            // The drawable and the visibility are applied together, so a null thumbnail leaves an
            // empty icon that is GONE.
            ImageViewBindingAdapter.setImageDrawable(this.iconView, thumbnail);
            this.iconView.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Runs after the thumbnail step, so when the item and the thumbnail change in one
            // pass, loadImage is the last call on iconView.
            BindingAdapters.loadImage(this.iconView, item);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // durationView receives the subtitle text here; when the index also changed, setCount
            // runs on it afterwards.
            TextViewBindingAdapter.setText(this.titleView, titleText);
            this.titleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.durationView, subtitleText);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            CountBindingAdapter.setCount(this.durationView, index);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    /**
     * Holds one callback and forwards clicks to it; setValue returns null for a null callback, so
     * no listener is attached then.
     */
    public static class AudioItemClickListener implements View.OnClickListener {
        private AudioCallback value;

        public AudioItemClickListener setValue(AudioCallback value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this instance is attached, because setValue is only
            // called with a non-null callback.
            this.value.onClick(arg0);
        }
    }
}
