package com.zennotix.hdvideoplayer.gui.dialogs;

import android.view.View;

/** The answers of a question dialog. */
public interface QuestionDialogHandler {
    void onAction1(View v);

    void onAction2(View v);

    void onCancel(View v);
}
