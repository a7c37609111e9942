/*
 * Holds the three views of a progress dialog layout, a cancel button, a ContentLoadingProgressBar
 * and a message view, along with two variables: the libvlc ProgressDialog and its
 * ProgressDialogPresenter. A concrete subclass passes the views into the constructor and is
 * expected to set and bind the variables.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.gui.dialogs.ProgressDialogPresenter;

import org.videolan.libvlc.Dialog;

public abstract class ProgressDialogBindingBase extends ViewDataBinding {

  // views
  public final Button cancelButton;
  public final ContentLoadingProgressBar progressBar;
  public final TextView messageView;
  // variables
  protected Dialog.ProgressDialog mProgressDialog;
  protected ProgressDialogPresenter mPresenter;

  protected ProgressDialogBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , Button cancelButton
      , ContentLoadingProgressBar progressBar
      , TextView messageView) {
    // localFieldCount tells the framework how many observable slots to track.
    super(bindingComponent, root, localFieldCount);
    this.cancelButton = cancelButton;
    this.progressBar = progressBar;
    this.messageView = messageView;
  }
}
