/*
 * Base for a data-binding list row. It exposes six views of an item layout as public final fields
 * and keeps the bound values in protected fields. A subclass fills those values through its own
 * setters and reads them back when it binds. The constructor passes the binding component, root
 * and local field count to ViewDataBinding and stores the view references as given, so the
 * subclass decides which layout slot feeds each parameter.
 */
package com.zennotix.hdvideoplayer.binding;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.callbacks.AudioCallback;
import com.zennotix.hdvideoplayer.gui.extensions.ExtensionEvents;

public abstract class ListItemBaseBinding extends android.databinding.ViewDataBinding {

    /**
     * No setters are declared here, so code that holds only this base type cannot change these
     * values.
     */
    protected int index;
    protected boolean showMore;
    protected ExtensionEvents.AudioItem item;
    protected BitmapDrawable thumbnailDrawable;
    protected MediaWrapper media;
    protected AudioCallback handler;
    protected int position;
    protected boolean showFooter;

    public final View footer;
    public final ImageView itemMore;
    public final LinearLayout layoutItem;
    public final ImageView thumbnail;
    public final TextView subtitle;
    public final TextView title;

    protected ListItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , View footer, ImageView itemMore, LinearLayout layoutItem, ImageView thumbnail, TextView subtitle
        , TextView title) {
        super(bindingComponent, root_, localFieldCount);
        this.footer = footer;
        this.itemMore = itemMore;
        this.layoutItem = layoutItem;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
        this.title = title;
    }
}
