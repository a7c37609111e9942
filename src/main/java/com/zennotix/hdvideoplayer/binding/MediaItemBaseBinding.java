/*
 * Same shape as the list-item base binding: it holds the same six views and eight bound values. It
 * also declares abstract setters for media, handler, footer flag, more-button flag and position.
 * Code that holds only this base type can therefore feed a row through those five setters. Item,
 * index and thumbnail can be set only through the concrete subclass.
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

public abstract class MediaItemBaseBinding extends android.databinding.ViewDataBinding {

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

    /**
     * The subclass constructor casts the views from its mapped bindings array before passing them
     * in. This constructor only stores them and does no lookup or null check.
     */
    protected MediaItemBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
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

    public abstract void setMedia(MediaWrapper media);

    public abstract void setHandler(AudioCallback handler);

    public abstract void setShowFooter(boolean showFooter);

    public abstract void setShowMore(boolean showMore);

    public abstract void setPosition(int position);
}
