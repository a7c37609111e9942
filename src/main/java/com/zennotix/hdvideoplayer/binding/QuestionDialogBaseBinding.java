/*
 * Base binding for a question dialog layout. It stores the three buttons and the message view as
 * public final fields and keeps the handler and the libVLC question as protected values that the
 * subclass sets and binds.
 */
package com.zennotix.hdvideoplayer.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.gui.dialogs.QuestionDialogHandler;

import org.videolan.libvlc.Dialog;

public abstract class QuestionDialogBaseBinding extends android.databinding.ViewDataBinding {

    /**
     * No setters are declared here; the subclass provides them.
     */
    protected QuestionDialogHandler handler;
    protected Dialog.QuestionDialog question;

    public final Button action1Button;
    public final Button action2Button;
    public final Button cancelButton;
    public final TextView messageText;

    protected QuestionDialogBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , Button action1Button, Button action2Button, Button cancelButton, TextView messageText) {
        super(bindingComponent, root_, localFieldCount);
        this.action1Button = action1Button;
        this.action2Button = action2Button;
        this.cancelButton = cancelButton;
        this.messageText = messageText;
    }
}
