/*
 * Binds a card-style list row, but only the item reaches the views. setItem marks a dirty bit and
 * requests a rebind, and executeBindings then loads the thumbnail image from that item. The other
 * setters only store their values in the base fields without scheduling a rebind, and
 * executeBindings reads none of them. Title, subtitle, more button and footer are located by id
 * and keep whatever the layout or other code gives them.
 */
package com.zennotix.hdvideoplayer.binding;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.CardView;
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

public class VideoListItemBinding extends ListItemBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Five views are found by id into slots 2 to 6. Only the root (slot 0) and the thumbnail
        // (slot 1) come from binding tags, which is why the constructor clears just those two
        // tags.
        sViewsWithIds.put(R.id.layout_item, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.item_more, 5);
        sViewsWithIds.put(R.id.footer, 6);
    }
    /**
     * Only 0x1 for the item and 0x100 for a full refresh are ever set. The field starts at -1
     * until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    private final CardView root;

    public VideoListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VideoListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x100 falls inside the 0x101 mask, so the next pass reloads the thumbnail from the
            // current item, even a null one.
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

    public void setItem(ExtensionEvents.AudioItem item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    /**
     * These setters set no dirty bit and make no requestRebind call, so calling them alone never
     * triggers executeBindings.
     */
    public void setIndex(int index) {
        this.index = index;
    }
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
    public void setThumbnail(BitmapDrawable thumbnailDrawable) {
        this.thumbnailDrawable = thumbnailDrawable;
    }
    public void setHandler(AudioCallback handler) {
        this.handler = handler;
    }
    public void setMedia(MediaWrapper media) {
        this.media = media;
    }
    public void setPosition(int position) {
        this.position = position;
    }
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExtensionEvents.AudioItem item = this.item;

        // An item change or full refresh reloads the image. Calling setItem with the same item
        // still sets 0x1 and reloads it.
        if ((dirtyFlags & 0x101L) != 0) {
            BindingAdapters.loadImage(this.thumbnail, item);
        }
    }
    
    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        return false;
    }
}
