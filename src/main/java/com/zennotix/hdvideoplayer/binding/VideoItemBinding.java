/*
 * Binds a media entry into a grid card. setMedia and setCallback each set a dirty bit and request
 * a rebind. executeBindings then takes a snapshot of the mask and picks a video or audio icon from
 * the media type. It also fills the title and subtitle and wires the card's click listener to the
 * callback. Position is stored only. The view and variable fields come from GridItemBinding; this
 * class adds the CardView root and a reusable click listener.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.gui.MediaBrowser;

public class VideoItemBinding extends GridItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the layout_item view is found by id, and it goes into slot 4 of the mapped array;
        // mapBindings fills the other slots without an id lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_item, 4);
    }

    // views
    private final CardView mRoot;
    // variables
    private VideoItemClickListener mItemClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps five slots from root: 0 is the CardView root, 1 the thumbnail, 2 and 3 text views,
        // and 4 the id-mapped LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.thumbnail.setTag(null);
        // Kept as the click target for the whole card.
        this.mRoot = (CardView) bindings[0];
        this.mRoot.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x8 is in both masks, so a full rebind redoes the icon, the texts and the click
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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

    /**
     * The media and callback ids call setters that set dirty bits. The position id only stores an
     * unboxed int, so a null there throws. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setMedia((MediaWrapper) variable);
        } else if (24 == variableId) {
            setPosition((int) variable);
        } else if (20 == variableId) {
            setCallback((MediaBrowser.ItemCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Media is bit 0x1 and callback is 0x4; position has no bit.
     */
    @Override
    public void setMedia(MediaWrapper Media) {
        this.mMedia = Media;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No dirty bit or rebind, and executeBindings does not read this value.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
    }

    @Override
    public void setCallback(MediaBrowser.ItemCallback Callback) {
        this.mCallback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the mask under the lock before the fields are read.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaWrapper media = mMedia;
        MediaBrowser.ItemCallback callback = mCallback;
        // the low bits mark changed variables, the higher bits the branch each expression took
        long mediaFlags = dirtyFlags & 0x9L;
        VideoItemClickListener clickListener = null;
        int titleVisibility = 0;
        String subtitle;
        String title;
        Drawable thumbnailDrawable;
        if (mediaFlags != 0) {
            int type;
            // A null media counts as type 0 with null texts, so it gets the video icon and an
            // invisible title.
            if (media != null) {
                subtitle = media.getSubtitle();
                type = media.getType();
                title = media.getTitle();
            } else {
                title = null;
                subtitle = null;
                type = 0;
            }
            // Type 0 selects the video icon; any other type gets the audio icon.
            boolean isVideo = type == 0;
            boolean titleMissing = title == null;
            if (mediaFlags != 0) {
                if (isVideo) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (titleMissing) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            int iconRes;
            if (isVideo) {
                iconRes = R.drawable.ic_browser_video_normal;
            } else {
                iconRes = R.drawable.ic_browser_audio_normal;
            }
            // Loads the chosen drawable resource through the thumbnail view, so in this pass the
            // thumbnail always shows one of the two icons.
            thumbnailDrawable = getDrawableFromResource(this.thumbnail, iconRes);
            // A null title keeps its space with INVISIBLE rather than GONE; an empty but non-null
            // title stays VISIBLE.
            if (titleMissing) {
                titleVisibility = View.INVISIBLE;
            }
        } else {
            title = null;
            thumbnailDrawable = null;
            subtitle = null;
        }
        // Rewires the listener when the callback changes or on a full rebind; a null callback
        // leaves clickListener null, which clears the card's listener.
        long callbackFlags = dirtyFlags & 0xcL;
        if (callbackFlags != 0 && callback != null) {
            VideoItemClickListener listener = mItemClickListener;
            if (listener == null) {
                listener = new VideoItemClickListener();
                mItemClickListener = listener;
            }
            clickListener = listener.setValue(callback);
        }
        // The icon, title and subtitle are written together whenever the media changed or
        // everything was invalidated.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.thumbnail, thumbnailDrawable);
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if (callbackFlags != 0) {
            this.mRoot.setOnClickListener(clickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reused across passes with only its callback swapped; onClick forwards the tapped view to the
     * callback.
     */
    public static class VideoItemClickListener implements View.OnClickListener {
        private MediaBrowser.ItemCallback value;

        public VideoItemClickListener setValue(MediaBrowser.ItemCallback value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }
}
