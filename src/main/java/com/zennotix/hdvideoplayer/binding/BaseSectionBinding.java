/*
 * Declares the three views and four variables of a section row, plus the abstract title, media and
 * item setters that SectionItemBinding implements to mark dirty bits and request a rebind.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.gui.adapters.sections.SectionItem;

public abstract class BaseSectionBinding extends ViewDataBinding {

    // views
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    // variables
    protected String mTitle;
    /**
     * SectionItemBinding.setPosition only stores this value; no dirty bit or rebind follows, and
     * nothing binds it.
     */
    protected int mPosition;
    protected MediaWrapper mMedia;
    protected SectionItem mItem;

    /**
     * Views arrive in the order title, subtitle, icon, already cast by the subclass.
     */
    protected BaseSectionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleView
            , TextView subtitleView
            , ImageView iconView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
    }

    public abstract void setTitle(String title);

    public abstract void setMedia(MediaWrapper media);

    public abstract void setItem(SectionItem item);

}
