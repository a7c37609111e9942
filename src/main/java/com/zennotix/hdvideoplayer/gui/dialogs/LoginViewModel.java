package com.zennotix.hdvideoplayer.gui.dialogs;

import android.view.View;

/** The login dialog's state and answers. */
public interface LoginViewModel {
    boolean isStoreChecked();

    void onSubmit(View v);

    void onCancel(View v);
}
