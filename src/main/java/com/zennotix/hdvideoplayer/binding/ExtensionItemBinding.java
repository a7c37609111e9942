/*
 * Declares the binding contract for one extension browser row. A subclass constructor supplies the
 * row's title, icon, selection marker and subtitle views. A subclass implements the three abstract
 * setters, which store the item, icon and handler in the protected fields and schedule the views'
 * refresh.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.extensions.api.VLCExtensionItem;
import com.zennotix.hdvideoplayer.gui.browser.ExtensionBrowser;

public abstract class ExtensionItemBinding extends ViewDataBinding {

    public final TextView title;
    public final ImageView iconView;
    public final ImageView selectionView;
    public final TextView subtitleView;
    /**
     * These bound values are written by the setters and read by the subclass when it refreshes the
     * views; each is null until its setter runs.
     */
    protected VLCExtensionItem mExtensionItem;
    protected BitmapDrawable mIcon;
    protected ExtensionBrowser.ExtensionItemHandler mBrowserItem;

    protected ExtensionItemBinding(DataBindingComponent bindingComponent, 
            View root, int localFieldCount, TextView title,
            ImageView iconView, ImageView selectionView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.iconView = iconView;
        this.selectionView = selectionView;
        this.subtitleView = subtitleView;
    }
    public abstract void setIcon(BitmapDrawable icon);
    public abstract void setExtensionItem(VLCExtensionItem item);
    public abstract void setBrowserItem(ExtensionBrowser.ExtensionItemHandler item);

}
