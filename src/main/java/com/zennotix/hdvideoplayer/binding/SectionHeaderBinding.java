/*
 * Binds an ExtensionEvents audio item to a section header, showing its title in the label view. It
 * builds on SimpleItemBaseBinding, whose layoutItem, label and item members it uses. setEvent
 * stores the item and sets bit 0x1, and invalidateAll sets 0x2. executeBindings writes the label
 * whenever either bit is pending, after taking and clearing the bits under the object's lock.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.gui.extensions.ExtensionEvents;

public class SectionHeaderBinding extends SimpleItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public SectionHeaderBinding(DataBindingComponent bindingComponent,
                                View root) {
        // mapBindings returns the two tagged views: the LinearLayout at index 0 and the label at
        // index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }

    private SectionHeaderBinding(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]
                , (TextView) bindings[1]);
        this.layoutItem.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is covered by the 0x3 mask in executeBindings, so it alone forces the label to
            // be rewritten.
            mDirtyFlags = 0x2L;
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
        if (17 == variableId) {
            // Id 17 is the only variable this binding accepts; any other id returns false, and a
            // value of another type throws ClassCastException.
            setEvent((ExtensionEvents.AudioItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEvent(ExtensionEvents.AudioItem Event) {
        // Stores into the inherited item field, which executeBindings reads.
        this.item = Event;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock means a concurrent setEvent is rebound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExtensionEvents.AudioItem eventUtilEvent = item;
        String eventUtilEventTitle = null;

        // A null item leaves the title null, so the label is set with null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (eventUtilEvent != null) {
                eventUtilEventTitle = eventUtilEvent.title;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, eventUtilEventTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
