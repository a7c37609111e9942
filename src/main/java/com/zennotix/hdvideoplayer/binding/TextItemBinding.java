/*
 * Declares a binding for a single text view; a subclass's setText stores the string in textValue,
 * and it is shown on the next refresh.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TextItemBinding extends ViewDataBinding {

    public final TextView textView;
    protected String textValue;

    protected TextItemBinding(DataBindingComponent bindingComponent,
                              View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setText(String text);

}
