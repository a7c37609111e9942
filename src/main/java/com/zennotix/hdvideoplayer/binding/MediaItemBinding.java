/*
 * Binds a card row to an audio item, a media wrapper, a thumbnail, an index, a position, a
 * more-menu handler and two visibility flags. Each setter stores its value, sets one dirty bit and
 * requests a rebind. executeBindings later takes and clears the bits under the object lock and
 * updates only the views whose inputs changed. Title and subtitle merge media and item texts, the
 * visibilities follow their flags, and a click on the more button reaches the handler through one
 * reused ItemClickListener.
 */
package com.zennotix.hdvideoplayer.binding;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.callbacks.AudioCallback;
import com.zennotix.hdvideoplayer.gui.extensions.ExtensionEvents;
import com.zennotix.hdvideoplayer.gui.helpers.BindingAdapters;
import com.zennotix.hdvideoplayer.gui.helpers.CountBindingAdapter;

public class MediaItemBinding extends MediaItemBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only layout_item is found by its view id, into slot 6. Slots 0 to 5 come from the layout's
     * binding tags, which the private constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_item, 6);
    }
    /**
     * Created on the first rebind that has a non-null handler and reused afterwards; later rebinds
     * only swap its handler.
     */
    private com.zennotix.hdvideoplayer.binding.MediaItemBinding.ItemClickListener handlerListener;
    /**
     * Bits 0x1 to 0x80 mark item, index, showMore, thumbnail, handler, media, position and
     * showFooter, in that order, and 0x100 means refresh everything. Higher bits are set only on
     * the local copy inside executeBindings. The field starts at -1 until invalidateAll narrows
     * it.
     */
    private long dirtyFlags = -1;
    private final CardView root;

    public MediaItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 7 slots: 0 is the CardView root, 1 the thumbnail, 2 the title, 3 the
        // subtitle, 4 the more button, 5 the footer and 6 the item layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MediaItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clearing the binding tags frees each view's tag slot; the more button's tag is later
        // reused to hold the row position.
        this.footer.setTag(null);
        this.itemMore.setTag(null);
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        this.thumbnail.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        // Ties this binding to the root view before invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x100 is part of every mask tested in executeBindings, so the next pass recomputes
            // and writes all views.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setItem((ExtensionEvents.AudioItem) variable);
        }
        else if (13 == variableId) {
            setIndex((int) variable);
        }
        else if (2 == variableId) {
            setShowMore((boolean) variable);
        }
        else if (8 == variableId) {
            setThumbnail((BitmapDrawable) variable);
        }
        else if (1 == variableId) {
            setHandler((AudioCallback) variable);
        }
        else if (3 == variableId) {
            setMedia((MediaWrapper) variable);
        }
        else if (24 == variableId) {
            setPosition((int) variable);
        }
        else if (15 == variableId) {
            setShowFooter((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter writes its field, ORs its bit under the lock, notifies observers with its id,
     * then requests a rebind. If a setter runs after executeBindings took its snapshot, the bit
     * stays set for the next pass.
     */
    public void setItem(ExtensionEvents.AudioItem item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public void setIndex(int index) {
        this.index = index;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setThumbnail(BitmapDrawable thumbnailDrawable) {
        this.thumbnailDrawable = thumbnailDrawable;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setHandler(AudioCallback handler) {
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setMedia(MediaWrapper media) {
        this.media = media;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and reset under the lock, and the fields are then copied to
        // locals, so the rest of the pass works from one reading of each value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExtensionEvents.AudioItem item = this.item;
        int index = this.index;
        boolean showMore = this.showMore;
        BitmapDrawable thumbnailDrawable = this.thumbnailDrawable;
        AudioCallback handler = this.handler;
        MediaWrapper media = this.media;
        int position = this.position;
        boolean showFooter = this.showFooter;
        java.lang.String itemSubtitle = null;
        java.lang.String mediaGetTitle = null;
        java.lang.String mediaGetSubtitle = null;
        boolean itemSubtitleEmpty = false;
        boolean mediaTitleNull = false;
        boolean mediaSubtitleNull = false;
        int showMoreVISIBLEViewGONE = 0;
        com.zennotix.hdvideoplayer.binding.MediaItemBinding.ItemClickListener handlerAOnClickAndroidViewViewOnClickListener = null;
        boolean hasThumbnail = false;
        int thumbnailDrawableThumbnailVISIBLEViewGONE = 0;
        int showFooterVISIBLEViewGONE = 0;
        java.lang.String itemTitle = null;
        boolean subtitleEmpty = false;
        java.lang.String titleText = null;
        int subtitleVisibility = 0;
        // On an item, media or full refresh, both sources' texts are read with null checks. Local
        // bits record which branches the merge below needs: 0x400 when the item subtitle is empty,
        // 0x4000 when the media title is null.
        if ((dirtyFlags & 0x121L) != 0) {
                if (item != null) {
                    itemSubtitle = item.subtitle;
                }
                if (media != null) {
                    mediaGetTitle = media.getTitle();
                    mediaGetSubtitle = media.getSubtitle();
                }

                itemSubtitleEmpty = TextUtils.isEmpty(itemSubtitle);
                mediaTitleNull = (mediaGetTitle) == (null);
                mediaSubtitleNull = (mediaGetSubtitle) == (null);
            if((dirtyFlags & 0x121L) != 0) {
                if(itemSubtitleEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x121L) != 0) {
                if(mediaTitleNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x121L) != 0) {
                if(mediaSubtitleNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // When showMore or the handler changes, this computes the more button's visibility and its
        // listener. With a null handler the listener stays null, so setOnClick below clears the
        // button's click listener.
        if ((dirtyFlags & 0x114L) != 0) {
                if ((dirtyFlags & 0x104L) != 0) {
                    if(showMore) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if ((dirtyFlags & 0x104L) != 0) {
                        showMoreVISIBLEViewGONE = showMore ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                if (handler != null) {
                    if (handlerListener == null) {
                        handlerListener = new ItemClickListener();
                    }
                    handlerAOnClickAndroidViewViewOnClickListener = handlerListener.setHandler(handler);
                }
        }
        if ((dirtyFlags & 0x108L) != 0) {
                // Visibility depends only on whether a drawable was set, not on the image loaded
                // from the item. For example, setThumbnail(null) hides the view even if loadImage
                // filled it.
                hasThumbnail = (thumbnailDrawable) != (null);
            if((dirtyFlags & 0x108L) != 0) {
                if(hasThumbnail) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                thumbnailDrawableThumbnailVISIBLEViewGONE = hasThumbnail ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x180L) != 0) {
            if ((dirtyFlags & 0x180L) != 0) {
                if(showFooter) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            showFooterVISIBLEViewGONE = showFooter ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The media's own texts win; the item's texts are only fallbacks
        if ((dirtyFlags & 0x121L) != 0) {
                // A non-null media subtitle replaces the item subtitle even when it is empty. For
                // example, media "" with item "Live" shows a blank subtitle that stays visible.
                if (!mediaSubtitleNull) {
                    itemSubtitle = mediaGetSubtitle;
                }
        }
        // 0x4000 is set only when the media title is null, so item.title is read only when it will
        // be shown.
        if ((dirtyFlags & 0x4000L) != 0) {
                if(item != null) {
                    itemTitle = item.title;
                }
        }
        // 0x400 means the item subtitle was empty, so only then does the media subtitle decide.
        // For example, item "" with media null gives subtitleEmpty true and hides the view.
        if ((dirtyFlags & 0x400L) != 0) {
                subtitleEmpty = TextUtils.isEmpty(mediaGetSubtitle);
        }
        if ((dirtyFlags & 0x121L) != 0) {
                // A non-empty item subtitle keeps the subtitle view visible whatever the media
                // subtitle is.
                if (!itemSubtitleEmpty) {
                    subtitleEmpty = false;
                }
                // For example, a null media title with item title "Song" shows "Song"; a non-null
                // media title is used as is, even when empty.
                titleText = mediaTitleNull ? itemTitle : mediaGetTitle;
            if((dirtyFlags & 0x121L) != 0) {
                if(subtitleEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                subtitleVisibility = subtitleEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x180L) != 0) {
                    this.footer.setVisibility(showFooterVISIBLEViewGONE);
        }
        // The listener is attached to this button and onClick passes the clicked view to
        // onMoreClick, so that view's tag carries the row position.
        if ((dirtyFlags & 0x140L) != 0) {
                    this.itemMore.setTag(position);
        }
        if ((dirtyFlags & 0x104L) != 0) {
                    this.itemMore.setVisibility(showMoreVISIBLEViewGONE);
        }
        if ((0x114L & dirtyFlags) != 0) {
                    // The third argument makes the button clickable only while showMore is true.
                    android.databinding.adapters.ViewBindingAdapter.setOnClick(this.itemMore, handlerAOnClickAndroidViewViewOnClickListener, showMore);
        }
        if ((0x101L & dirtyFlags) != 0) {
            // Image loading depends on the item alone and reruns on every item change or full
            // refresh.
            BindingAdapters.loadImage(this.thumbnail, item);
        }
        if ((dirtyFlags & 0x108L) != 0) {
                    this.thumbnail.setVisibility(thumbnailDrawableThumbnailVISIBLEViewGONE);
        }
        if ((0x121L & dirtyFlags) != 0) {
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, itemSubtitle);
                    this.subtitle.setVisibility(subtitleVisibility);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x102L) != 0) {
                    // When both index and title inputs are dirty, this runs after the title text
                    // is set. A later item or media change rewrites the title without rerunning
                    // it.
                    CountBindingAdapter.bindIndex(this.title, index);
        }
    }
    
    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        // The local field count is 0, so there are no observable fields to react to.
        return false;
    }

    public static class ItemClickListener implements android.view.View.OnClickListener{
        private com.zennotix.hdvideoplayer.callbacks.AudioCallback handler;
        public com.zennotix.hdvideoplayer.binding.MediaItemBinding.ItemClickListener setHandler(com.zennotix.hdvideoplayer.callbacks.AudioCallback handler) {
            this.handler = handler;
            // Returns null for a null handler, which the caller passes on as "no listener".
            return (handler == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            handler.onMoreClick(arg0);
        }
    }
}
