/*
 * Declares the binding contract for a grid cell showing a media item. A subclass constructor
 * supplies the thumbnail, container, title and subtitle views, and a subclass implements setMedia
 * and setCallback to store the media and the item callback for binding.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.gui.MediaBrowser;

public abstract class GridItemBinding extends ViewDataBinding {

    public final ImageView thumbnail;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Position of the cell; no setter for it is declared here, so only a subclass can change it.
     */
    protected int mPosition;
    protected MediaWrapper mMedia;
    protected MediaBrowser.ItemCallback mCallback;

    protected GridItemBinding(DataBindingComponent bindingComponent, 
            View root, int localFieldCount, ImageView thumbnail,
            LinearLayout container, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setMedia(MediaWrapper media);
    public abstract void setCallback(MediaBrowser.ItemCallback callback);

}
