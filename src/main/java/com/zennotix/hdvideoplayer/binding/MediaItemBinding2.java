/*
 * Declares the binding contract for a media browser row with a selection checkbox, thumbnail,
 * title, subtitle and detail text. A subclass constructor supplies the six views. A subclass
 * implements the setters, which store the bound state in the protected fields below for its
 * refresh pass.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.gui.browser.BrowserActions;

public abstract class MediaItemBinding2 extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextView detailView;
    public final ImageView thumbnail;
    public final TextView titleView;
    public final LinearLayout itemLayout;
    public final TextView subtitleView;
    /**
     * Display mode read during the refresh; MediaItemBindingImpl shows the checkbox only when it
     * equals 2.
     */
    protected int mMode;
    protected boolean mSelected;
    protected MediaWrapper mMedia;
    protected BrowserActions.ItemModel mItemModel;
    protected BrowserActions.ItemListener mItemListener;
    /**
     * Explicit title text; MediaItemBindingImpl writes it to detailView, not to titleView.
     */
    protected String mTitle;
    /**
     * Thumbnail drawable; no setter for it is declared here, and MediaItemBindingImpl adds
     * setThumbnail.
     */
    protected BitmapDrawable mThumbnail;
    protected boolean mEnabled;
    /**
     * Checkbox checked state; mEnabled above controls whether the checkbox accepts input.
     */
    protected boolean mChecked;

    protected MediaItemBinding2(DataBindingComponent bindingComponent,
                                View root, int localFieldCount, CheckBox checkBox, TextView detailView,
                                ImageView thumbnail, LinearLayout itemLayout, TextView subtitleView,
                                TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.detailView = detailView;
        this.thumbnail = thumbnail;
        this.itemLayout = itemLayout;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public abstract void setChecked(boolean isChecked);

    public abstract void setMode(int mode);

    public abstract void setItemModel(BrowserActions.ItemModel itemModel);

    public abstract void setSelected(boolean selected);

    public abstract void setEnabled(boolean enabled);

    public abstract void setMedia(MediaWrapper media);

    public abstract void setTitle(String title);

    public abstract void setItemListener(BrowserActions.ItemListener listener);

}
