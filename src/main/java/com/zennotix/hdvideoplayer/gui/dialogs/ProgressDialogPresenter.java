package com.zennotix.hdvideoplayer.gui.dialogs;

/** Presents a progress dialog's state to its binding. */
public interface ProgressDialogPresenter {
}
