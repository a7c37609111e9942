/*
 * Holds the views of the login dialog layout and its two binding variables, mViewModel and
 * mLoginDialog. LoginBinding fills these through its constructor and setters and reads them in
 * executeBindings. The view fields are final and are assigned once, from whatever the subclass
 * passes, which may be null for a view absent from the layout.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.gui.dialogs.LoginViewModel;

import org.videolan.libvlc.Dialog;

public abstract class LoginBindingBase extends ViewDataBinding {

  // views
  public final Button cancelButton;
  public final Button submitButton;
  public final EditText usernameField;
  public final TextInputLayout usernameLayout;
  public final EditText passwordField;
  public final TextInputLayout passwordLayout;
  public final CheckBox storeCheckBox;
  public final TextView messageView;
  public final TextView errorView;
  // variables
  protected LoginViewModel mViewModel;
  protected Dialog.LoginDialog mLoginDialog;

  protected LoginBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
      , Button cancelButton
      , Button submitButton
      , EditText usernameField
      , TextInputLayout usernameLayout
      , EditText passwordField
      , TextInputLayout passwordLayout
      , CheckBox storeCheckBox
      , TextView messageView
      , TextView errorView) {
    // localFieldCount sets how many observable slots the framework tracks, and LoginBinding passes
    // 0.
    super(bindingComponent, root, localFieldCount);
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.usernameField = usernameField;
    this.usernameLayout = usernameLayout;
    this.passwordField = passwordField;
    this.passwordLayout = passwordLayout;
    this.storeCheckBox = storeCheckBox;
    this.messageView = messageView;
    this.errorView = errorView;
  }
}
