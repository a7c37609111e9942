/*
 * Binds a login dialog layout to two variables: a LoginViewModel that supplies the button actions
 * and the store-checkbox state, and a libvlc LoginDialog that supplies the message, the default
 * username and whether storing is offered. The setters mark bit 0x1 or 0x2 and request a rebind,
 * and invalidateAll marks 0x4. executeBindings then refreshes the button and checkbox group (mask
 * 0x5) or the dialog-text group (mask 0x6) separately. No observable slots are used, so only the
 * setters trigger rebinds.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.gui.dialogs.LoginViewModel;

import org.videolan.libvlc.Dialog;
import org.videolan.libvlc.util.AndroidUtil;

public class LoginBinding extends LoginBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static
  {
    sViewsWithIds = new SparseIntArray();
    // The three ids fill slots 7 to 9 of the 10-slot mapBindings array, and slots 0 to 6 hold the
    // tagged views.
    sViewsWithIds.put(R.id.login_container, 7);
    sViewsWithIds.put(R.id.password_container, 8);
    sViewsWithIds.put(R.id.password, 9);
  }
  // listeners
  private LoginBinding.SubmitClickListener submitClickListener;
  /**
   * Stays null until a non-null view model is first bound, and is then reused.
   */
  private LoginBinding.CancelClickListener cancelClickListener;

  // dirty flag
  private  long mDirtyFlags = -1L;
  // views
  private final ScrollView scrollView;

  public LoginBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
            , (Button) bindings[6]
            , (Button) bindings[5]
            , (EditText) bindings[2]
            , (TextInputLayout) bindings[7]
            , (EditText) bindings[9]
            , (TextInputLayout) bindings[8]
            , (CheckBox) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
    );
    this.cancelButton.setTag(null);
    this.submitButton.setTag(null);
    this.usernameField.setTag(null);
    // scrollView is kept here instead of in LoginBindingBase and is otherwise only untagged.
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.storeCheckBox.setTag(null);
    this.messageView.setTag(null);
    this.errorView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is in both masks, 0x5 and 0x6, so every view is refreshed.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Any other id returns false. A value of the wrong type throws ClassCastException.
      if (1 == variableId) {
          setViewModel((LoginViewModel) variable);
      }
        else if (9 == variableId) {
          setLoginDialog((Dialog.LoginDialog) variable);
      }
        else {
          variableSet = false;
      }
          return variableSet;
  }

  public void setViewModel(LoginViewModel ViewModel) {
	  this.mViewModel = ViewModel;
	  synchronized(this) {
	    mDirtyFlags |= 0x1L;
	  }
	  notifyPropertyChanged(1);
	  super.requestRebind();
  }
  public void setLoginDialog(Dialog.LoginDialog LoginDialog) {
	  this.mLoginDialog = LoginDialog;
	  synchronized(this) {
	    mDirtyFlags |= 0x2L;
	  }
	  notifyPropertyChanged(9);
	  super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LoginViewModel viewModel = mViewModel;
    Dialog.LoginDialog loginDialog = mLoginDialog;
    String loginDialogGetText = null;
    int storeVisibility = 0;
    LoginBinding.SubmitClickListener viewModelSubmit;
    LoginBinding.CancelClickListener viewModelCancel;
    boolean viewModelStoreChecked;

    // Example: a null view model leaves both click listeners null, which removes them from the
    // buttons, and sets storeCheckBox to unchecked.
    if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
        // listener instances are cached and reused between bindings
        LoginBinding.SubmitClickListener submitClickListener = this.submitClickListener;
        if (submitClickListener == null) {
            submitClickListener = new LoginBinding.SubmitClickListener();
            this.submitClickListener = submitClickListener;
        }
        viewModelSubmit = submitClickListener.withPresenter(viewModel);
        LoginBinding.CancelClickListener cancelClickListener = this.cancelClickListener;
        if (cancelClickListener == null) {
            cancelClickListener = new LoginBinding.CancelClickListener();
            this.cancelClickListener = cancelClickListener;
        }
        viewModelCancel = cancelClickListener.withPresenter(viewModel);
        // The checked state is read only while the 0x5 group is bound, so a later change in the
        // view model needs another setViewModel or invalidateAll to appear.
        viewModelStoreChecked = viewModel.isStoreChecked();
    }
    else {
        viewModelSubmit = null;
        viewModelCancel = null;
        viewModelStoreChecked = false;
    }

    String loginDialogGetDefaultUsername;
    int errorVisibility;
    if ((dirtyFlags & 0x6L) != 0) {
        boolean loginDialogAsksStore;
        // With a null dialog the message and default username stay null, and asksStore counts as
        // false, so both the checkbox and the warning become GONE.
        if (loginDialog != null) {
            loginDialogGetText = loginDialog.getText();
            loginDialogAsksStore = loginDialog.asksStore();
            loginDialogGetDefaultUsername = loginDialog.getDefaultUsername();
        }
        else {
            loginDialogGetDefaultUsername = null;
            loginDialogAsksStore = false;
        }
        if (loginDialogAsksStore) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
        } else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
        }
        // the warning is shown only when storing is asked below Marshmallow
        boolean showWarning = loginDialogAsksStore && !AndroidUtil.isMarshMallowOrLater();
        // Example: a dialog that asks to store on an older release shows both the checkbox and the
        // error view. On Marshmallow or later only the checkbox shows.
        storeVisibility = loginDialogAsksStore ? View.VISIBLE : View.GONE;
        if (showWarning) {
                dirtyFlags |= 0x100L;
        } else {
                dirtyFlags |= 0x80L;
        }
        errorVisibility = showWarning ? View.VISIBLE : View.GONE;
    }
    else {
        loginDialogGetDefaultUsername = null;
        errorVisibility = 0;
    }

    if ((dirtyFlags & 0x5L) != 0) {
        this.cancelButton.setOnClickListener(viewModelCancel);
        this.submitButton.setOnClickListener(viewModelSubmit);
        // Sets the checkbox state each time this group binds, which overwrites a tick the user
        // made if the view model does not hold it.
        CompoundButtonBindingAdapter.setChecked(this.storeCheckBox, viewModelStoreChecked);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // passwordField is never written here, so a rebind keeps what the user typed. The username
        // is reset to the dialog's default.
        TextViewBindingAdapter.setText(this.usernameField, loginDialogGetDefaultUsername);
        this.storeCheckBox.setVisibility(storeVisibility);
        TextViewBindingAdapter.setText(this.messageView, loginDialogGetText);
        this.errorView.setVisibility(errorVisibility);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

    /**
     * Forwards clicks to onCancel. withPresenter returns null for a null model so the button ends
     * up with no listener.
     */
    public static class CancelClickListener implements View.OnClickListener{
        private LoginViewModel presenter;
        public CancelClickListener withPresenter(LoginViewModel value) {
            this.presenter = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            presenter.onCancel(arg0);
        }
    }
    /**
     * Same pattern as CancelClickListener, but clicks go to onSubmit.
     */
    public static class SubmitClickListener implements View.OnClickListener{
        private LoginViewModel presenter;
        public SubmitClickListener withPresenter(LoginViewModel value) {
            this.presenter = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            presenter.onSubmit(arg0);
        }
    }
}
