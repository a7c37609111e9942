/*
 * Base binding for a one-line item layout. It stores the item layout and label views as public
 * final fields and keeps the bound audio item in a protected field for a subclass to set and bind.
 */
package com.zennotix.hdvideoplayer.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.gui.extensions.ExtensionEvents;

public abstract class SimpleItemBaseBinding extends android.databinding.ViewDataBinding {

    protected ExtensionEvents.AudioItem item;

    public final LinearLayout layoutItem;
    public final TextView label;

    protected SimpleItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , LinearLayout layoutItem, TextView label) {
        super(bindingComponent, root_, localFieldCount);
        this.layoutItem = layoutItem;
        this.label = label;
    }

}
