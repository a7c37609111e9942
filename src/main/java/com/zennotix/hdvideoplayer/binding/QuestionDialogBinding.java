/*
 * Binds a libVLC question dialog and a click handler to a scrolling layout with a message, two
 * action buttons and a cancel button. setHandler and setQuestion each store their value, mark a
 * dirty bit and request a rebind. executeBindings consumes the bits under the lock. When the
 * handler changed, it rewires the three click listeners; when the question changed, it rewrites
 * the texts and visibilities. Three small listener classes each forward one button's click to the
 * handler and are created once, then reused.
 */
package com.zennotix.hdvideoplayer.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.gui.dialogs.QuestionDialogHandler;

import org.videolan.libvlc.Dialog;

public class QuestionDialogBinding extends QuestionDialogBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all five views are found through binding tags, which the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private CancelClickListener cancelClickListener;
    private Action1ClickListener action1ClickListener;
    private Action2ClickListener action2ClickListener;
    /**
     * 0x1 marks the handler, 0x2 the question and 0x4 a full refresh. Bits 0x8 to 0x100 are set
     * only on the local copy in executeBindings, to record which empty-text branch was taken. The
     * field starts at -1 until invalidateAll.
     */
    private long dirtyFlags = -1;
    private final ScrollView rootScroll;

    public QuestionDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the ScrollView root, 1 the message text, 2 the cancel button, 3 action 2 and 4
        // action 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QuestionDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (TextView) bindings[1]
            );
        this.action1Button.setTag(null);
        this.action2Button.setTag(null);
        this.cancelButton.setTag(null);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is in both masks executeBindings tests (0x5 and 0x6), so the next pass rewires
            // the listeners and rewrites every text.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((QuestionDialogHandler) variable);
        }
        else if (9 == variableId) {
            setQuestion((Dialog.QuestionDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 reruns only the listener wiring; the question texts are left as they are.
     */
    public void setHandler(QuestionDialogHandler handler) {
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x2 reruns the text and visibility updates but not the listeners.
     */
    public void setQuestion(Dialog.QuestionDialog question) {
        this.question = question;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionDialogHandler handler = this.handler;
        Dialog.QuestionDialog question = this.question;
        CancelClickListener handlerCancelListener = null;
        Action1ClickListener handlerAction1Listener = null;
        Action2ClickListener handlerAction2Listener = null;
        java.lang.String questionGetText = null;
        java.lang.String questionGetAction1Text = null;
        java.lang.String questionGetCancelText = null;
        java.lang.String questionGetAction2Text = null;
        boolean action1TextEmpty = false;
        boolean cancelTextEmpty = false;
        boolean action2TextEmpty = false;
        int action1Visibility = 0;
        int action2Visibility = 0;
        java.lang.String cancelButtonText = null;
        // Each listener object is created on first need and afterwards only has its handler
        // replaced. With a null handler all three locals stay null, so the buttons below lose
        // their click listeners.
        if ((dirtyFlags & 0x5L) != 0) {
                if (handler != null) {
                    if (cancelClickListener == null) {
                        cancelClickListener = new CancelClickListener();
                    }
                    handlerCancelListener = cancelClickListener.setHandler(handler);
                    if (action1ClickListener == null) {
                        action1ClickListener = new Action1ClickListener();
                    }
                    handlerAction1Listener = action1ClickListener.setHandler(handler);
                    if (action2ClickListener == null) {
                        action2ClickListener = new Action2ClickListener();
                    }
                    handlerAction2Listener = action2ClickListener.setHandler(handler);
                }
        }
        // A null question leaves all four texts null. Then both action buttons are GONE, the
        // cancel button shows the platform cancel label and the message is cleared.
        if ((dirtyFlags & 0x6L) != 0) {
                if (question != null) {
                    questionGetText = question.getText();
                    questionGetAction1Text = question.getAction1Text();
                    questionGetCancelText = question.getCancelText();
                    questionGetAction2Text = question.getAction2Text();
                }

                // TextUtils.isEmpty treats null and "" alike, so an action with either is hidden.
                action1TextEmpty = TextUtils.isEmpty(questionGetAction1Text);
                cancelTextEmpty = TextUtils.isEmpty(questionGetCancelText);
                action2TextEmpty = TextUtils.isEmpty(questionGetAction2Text);
            if((dirtyFlags & 0x6L) != 0) {
                if(action1TextEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(cancelTextEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(action2TextEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // Only the action buttons are hidden here; the cancel button's visibility is never
                // changed and it always gets a label.
                action1Visibility = action1TextEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                action2Visibility = action2TextEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((0x6L & dirtyFlags) != 0) {
                // Falls back to the system "Cancel" label when the dialog gives none
                cancelButtonText = cancelTextEmpty
                        ? this.cancelButton.getResources().getString(android.R.string.cancel)
                        : questionGetCancelText;
        }
        if ((0x5L & dirtyFlags) != 0) {
                    // All three listeners are set in the same pass, each possibly null, so after a
                    // handler change no button still calls the previous handler.
                    this.action1Button.setOnClickListener(handlerAction1Listener);
                    this.action2Button.setOnClickListener(handlerAction2Listener);
                    this.cancelButton.setOnClickListener(handlerCancelListener);
        }
        if ((0x6L & dirtyFlags) != 0) {
                    this.action1Button.setVisibility(action1Visibility);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.action1Button, questionGetAction1Text);
                    this.action2Button.setVisibility(action2Visibility);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.action2Button, questionGetAction2Text);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, cancelButtonText);
                    android.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, questionGetText);
        }
    }
    
    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        return false;
    }

    /**
     * Forwards a cancel-button click, with the clicked view, to the handler's onCancel.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private com.zennotix.hdvideoplayer.gui.dialogs.QuestionDialogHandler handler;
        public com.zennotix.hdvideoplayer.binding.QuestionDialogBinding.CancelClickListener setHandler(com.zennotix.hdvideoplayer.gui.dialogs.QuestionDialogHandler handler) {
            this.handler = handler;
            // Returns null for a null handler, which the caller passes on as "no listener".
            return (handler == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            handler.onCancel(arg0);
        }
    }

    /**
     * Same pattern for the first action button, calling onAction1.
     */
    public static class Action1ClickListener implements android.view.View.OnClickListener{
        private com.zennotix.hdvideoplayer.gui.dialogs.QuestionDialogHandler handler;
        public com.zennotix.hdvideoplayer.binding.QuestionDialogBinding.Action1ClickListener setHandler(com.zennotix.hdvideoplayer.gui.dialogs.QuestionDialogHandler handler) {
            this.handler = handler;
            return (handler == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            handler.onAction1(arg0);
        }
    }

    /**
     * Same pattern for the second action button, calling onAction2.
     */
    public static class Action2ClickListener implements android.view.View.OnClickListener{
        private com.zennotix.hdvideoplayer.gui.dialogs.QuestionDialogHandler handler;
        public com.zennotix.hdvideoplayer.binding.QuestionDialogBinding.Action2ClickListener setHandler(com.zennotix.hdvideoplayer.gui.dialogs.QuestionDialogHandler handler) {
            this.handler = handler;
            return (handler == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            handler.onAction2(arg0);
        }
    }
}
