/*
 * Stand-in for libVLC's Dialog (libVLC's Java classes only front native code built for phones):
 * the dialogs libVLC raises, with the getters the app's bindings call.
 */
package org.videolan.libvlc;

/**
 * Each dialog only holds the values given to its constructor; unlike libVLC's dialogs, nothing
 * here can post an answer back to native code or dismiss the dialog.
 */
public class Dialog {
    private final String text;

    protected Dialog(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static class LoginDialog extends Dialog {
        private final String defaultUsername;
        private final boolean asksStore;

        public LoginDialog(String text, String defaultUsername, boolean asksStore) {
            super(text);
            this.defaultUsername = defaultUsername;
            this.asksStore = asksStore;
        }

        public String getDefaultUsername() {
            return defaultUsername;
        }

        public boolean asksStore() {
            return asksStore;
        }
    }

    public static class QuestionDialog extends Dialog {
        private final String cancelText;
        private final String action1Text;
        private final String action2Text;

        public QuestionDialog(String text, String cancelText, String action1Text, String action2Text) {
            super(text);
            this.cancelText = cancelText;
            this.action1Text = action1Text;
            this.action2Text = action2Text;
        }

        public String getCancelText() {
            return cancelText;
        }

        public String getAction1Text() {
            return action1Text;
        }

        public String getAction2Text() {
            return action2Text;
        }
    }

    public static class ProgressDialog extends Dialog {
        public ProgressDialog(String text) {
            super(text);
        }
    }
}
