/*
 * Binds one section row. The title, media and item setters store their values, set one dirty bit
 * each and request a rebind. executeBindings takes a snapshot of the mask, clears it, and updates
 * only the affected views. The title is shown or hidden by whether it is empty, and the subtitle
 * comes from the media. The item supplies two click targets: the icon for its action and the whole
 * row for its detail. Position is stored but never bound.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.gui.adapters.sections.SectionItem;

public class SectionItemBinding extends BaseSectionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // views
    private final RelativeLayout mRoot;
    // variables
    private ActionClickListener mActionListener;
    /**
     * Both listeners are created on first need and reused, with only their item swapped on each
     * pass.
     */
    private DetailClickListener mDetailListener;

    /**
     * Maps four slots from root: 0 is the RelativeLayout root, 1 the subtitle, 2 the title and 3
     * the icon.
     */
    public SectionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SectionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
        );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        // Kept as a field because the row-wide click listener is set on it.
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x10 is in every mask below, so a full rebind redoes the title, subtitle and both
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
     * Known ids route to setters and return true, and unknown ids return false. The position id
     * unboxes its argument, so a null there throws.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setTitle((String) variable);
        } else if (3 == variableId) {
            setMedia((MediaWrapper) variable);
        } else if (20 == variableId) {
            setItem((SectionItem) variable);
        } else if (12 == variableId) {
            setPosition((int) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The bits are title 0x1, media 0x2 and item 0x4; each setter sets its bit under the lock
     * before notifying and scheduling a rebind.
     */
    @Override
    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setMedia(MediaWrapper Media) {
        this.mMedia = Media;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setItem(SectionItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Only stores the value: no dirty bit, notification or rebind, and executeBindings never reads
     * mPosition.
     */
    public void setPosition(int Position) {
        this.mPosition = Position;
    }

    /**
     * Takes and zeroes the mask under the lock so setter calls made afterwards start a new pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        MediaWrapper media = mMedia;
        SectionItem item = mItem;
        // the low bits mark changed variables, the higher bits the branch each expression took
        long titleFlags = dirtyFlags & 0x11L;
        // 0 is View.VISIBLE and is kept when the title has text; a null or empty title gives GONE,
        // so "" hides titleView.
        int titleVisibility = 0;
        if (titleFlags != 0) {
            boolean titleEmpty = TextUtils.isEmpty(title);
            if (titleFlags != 0) {
                if (titleEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (titleEmpty) {
                titleVisibility = View.GONE;
            }
        }
        long mediaFlags = dirtyFlags & 0x12L;
        ActionClickListener actionListener = null;
        // A null media gives a null subtitle, which clears subtitleView's text when the media mask
        // is set.
        String mediaSubtitle = mediaFlags != 0 && media != null ? media.getSubtitle() : null;
        long itemFlags = dirtyFlags & 0x14L;
        DetailClickListener detailListener;
        // A changed item that is null leaves both listeners null, which removes any earlier
        // listeners from the icon and the root.
        if (itemFlags != 0 && item != null) {
            ActionClickListener action = mActionListener;
            if (action == null) {
                action = new ActionClickListener();
                mActionListener = action;
            }
            actionListener = action.setValue(item);
            DetailClickListener detail = mDetailListener;
            if (detail == null) {
                detail = new DetailClickListener();
                mDetailListener = detail;
            }
            detailListener = detail.setValue(item);
        } else {
            detailListener = null;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
        }
        if (mediaFlags != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, mediaSubtitle);
        }
        // Icon clicks go to the item's action handler, and row clicks go to its detail handler.
        if (itemFlags != 0) {
            this.iconView.setOnClickListener(actionListener);
            this.mRoot.setOnClickListener(detailListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Listener Stub Implementations
    public static class DetailClickListener implements View.OnClickListener {
        /**
         * Forwards clicks to SectionItem.onClick; setValue returns null for a null item, so no
         * listener is attached then.
         */
        private SectionItem value;

        public DetailClickListener setValue(SectionItem value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }

    /**
     * Same pattern as DetailClickListener but forwards to onActionClick; it is set on the icon.
     */
    public static class ActionClickListener implements View.OnClickListener {
        private SectionItem value;

        public ActionClickListener setValue(SectionItem value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onActionClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
