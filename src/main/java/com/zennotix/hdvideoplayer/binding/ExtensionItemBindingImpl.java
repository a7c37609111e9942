/*
 * Binds an extension item, an icon and a click handler to a list row. Each setter stores its
 * value, sets one dirty bit and asks for a rebind: 0x1 is the item, 0x2 the icon and 0x4 the
 * handler, while 0x8 means refresh everything. executeBindings takes and clears the bits under the
 * object's lock, then updates only the views whose inputs changed. Each view's test mask pairs its
 * own bit with 0x8. One reused click listener forwards row clicks to the current handler.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.extensions.api.VLCExtensionItem;
import com.zennotix.hdvideoplayer.gui.browser.ExtensionBrowser;

public class ExtensionItemBindingImpl extends ExtensionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout layout;
    /**
     * Starts with every bit set; the constructor's invalidateAll immediately narrows it to the
     * refresh-everything bit.
     */
    private long mDirtyFlags = -1L;
    private BrowserItemClickListener mClickListener;

    public ExtensionItemBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // mapBindings returns the five tagged views at indices 0 to 4, which the private
        // constructor casts to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes,
                sViewsWithIds));
    }

    private ExtensionItemBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]);
        this.title.setTag(null);
        this.iconView.setTag(null);
        this.selectionView.setTag(null);
        this.layout = (RelativeLayout) bindings[0];
        this.layout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x8 alone already selects every update block:
            // each mask in executeBindings includes it.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes a binding variable by its numeric id to the matching setter. A value of the wrong
        // type throws ClassCastException, and an unknown id returns false without changing state.
        if (17 == variableId) {
            setExtensionItem((VLCExtensionItem) variable);
        } else if (16 == variableId) {
            setIcon((BitmapDrawable) variable);
        } else if (20 == variableId) {
            setBrowserItem((ExtensionBrowser.ExtensionItemHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setExtensionItem(VLCExtensionItem item) {
        this.mExtensionItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setIcon(BitmapDrawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setBrowserItem(ExtensionBrowser.ExtensionItemHandler item) {
        this.mBrowserItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the pending bits in one locked step, so a setter that runs during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VLCExtensionItem extensionItem = mExtensionItem;
        BitmapDrawable icon = this.mIcon;
        ExtensionBrowser.ExtensionItemHandler browserItem = this.mBrowserItem;
        String extensionItemSubtitle = null;
        String extensionItemTitle = null;
        int selectionViewVISIBLEViewGONE = 0;
        BrowserItemClickListener browserItemOnClickListenerLayoutSetter = null;

        // On an item change or a full refresh, this reads the title, subtitle and type from the
        // item; a null item leaves both texts null and the type 0.
        if ((dirtyFlags & 0x9L) != 0) {
            int extensionItemType = 0;
            if (extensionItem != null) {
                extensionItemSubtitle = extensionItem.getSubtitle();
                extensionItemType = extensionItem.getType();
                extensionItemTitle = extensionItem.getTitle();
            }
            // A nonzero type shows the selection marker: type 2 gives VISIBLE, while type 0 or a
            // null item gives GONE.
            boolean hasType = extensionItemType != 0;
            if ((dirtyFlags & 0x9L) != 0) {
                if (hasType) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            selectionViewVISIBLEViewGONE = hasType ? View.VISIBLE : View.GONE;
        }
        // On a handler change or a full refresh, the cached listener is created once and
        // re-pointed at the current handler. With no handler the local stays null, so the row's
        // click listener is cleared below.
        if ((dirtyFlags & 0xcL) != 0) {
            if (browserItem != null) {
                BrowserItemClickListener listener = mClickListener;
                if (listener == null) {
                    listener = new BrowserItemClickListener();
                    mClickListener = listener;
                }
                browserItemOnClickListenerLayoutSetter = listener.setListener(browserItem);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.title, extensionItemTitle);
            this.selectionView.setVisibility(selectionViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.subtitleView, extensionItemSubtitle);
        }
        // Only an icon change or a full refresh reapplies the drawable.
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.layout.setOnClickListener(browserItemOnClickListenerLayoutSetter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class BrowserItemClickListener implements android.view.View.OnClickListener{
        private ExtensionBrowser.ExtensionItemHandler listener;
        public BrowserItemClickListener setListener(ExtensionBrowser.ExtensionItemHandler value) {
            this.listener = value;
            // Returns null for a null handler, so the result can go straight to setOnClickListener
            // and clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.listener.onClick(arg0); 
        }
    }
}
