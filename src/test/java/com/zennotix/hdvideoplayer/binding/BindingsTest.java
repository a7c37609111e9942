/*
 * Checks that each data-binding layout inflates to its generated binding, that values set on it
 * reach its views and that clicks reach its callbacks. bind inflates a layout under the app theme,
 * applies variables given as alternating id and value pairs and executes pending bindings, so the
 * views are written before any assertion. handler returns a dynamic proxy for a callback interface
 * that logs each invoked method name into calls. A test then compares that log with the expected
 * order of calls. JUnit builds a new instance for each test, so calls starts empty every time.
 */
package com.zennotix.hdvideoplayer.binding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.callbacks.AudioCallback;
import com.zennotix.hdvideoplayer.extensions.api.VLCExtensionItem;
import com.zennotix.hdvideoplayer.gui.MediaBrowser;
import com.zennotix.hdvideoplayer.gui.adapters.sections.SectionItem;
import com.zennotix.hdvideoplayer.gui.browser.BrowserActions;
import com.zennotix.hdvideoplayer.gui.browser.ExtensionBrowser;
import com.zennotix.hdvideoplayer.gui.dialogs.LoginViewModel;
import com.zennotix.hdvideoplayer.gui.dialogs.QuestionDialogHandler;
import com.zennotix.hdvideoplayer.gui.extensions.ExtensionEvents.AudioItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.videolan.libvlc.Dialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Each bound layout inflates to its binding class, which writes its views and passes clicks on. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    /**
     * Names of the callback methods invoked on any proxy, in call order; tests assert the whole
     * list.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Returned by every proxy method of boolean type, so a test sets it before binding to drive a
     * checkbox's bound state.
     */
    private boolean storeChecked;
    /**
     * Shared video; the tests expect its 3000 to show as 0:03 and its 128 and 96 as 128x96.
     */
    private final MediaWrapper video = new MediaWrapper(Uri.parse("file:///v/Sunset.mp4"), "Sunset", 3000, 128, 96, 0, 0);

    @SuppressWarnings("unchecked")
    private <T> T handler(Class<T> type) {
        // The invocation handler records the method name first. It returns storeChecked for
        // boolean methods, the string Model for getTitle, and null for everything else, void
        // methods included.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return method.getReturnType() == boolean.class ? storeChecked : method.getName().equals("getTitle") ? "Model" : null;
        });
    }

    private <T extends ViewDataBinding> T bind(int layout, Object... variables) {
        // A themed context lets the layouts' theme attributes resolve; a null parent with false
        // leaves the view unattached.
        T binding = DataBindingUtil.inflate(LayoutInflater.from(
                new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)), layout, null, false);
        // Variables come in id-then-value pairs; setVariable returns false for an id the layout
        // does not declare, so the assertion catches a mismatched id, and an odd count throws on
        // the missing value.
        for (int i = 0; i < variables.length; i += 2)
            assertTrue(binding.setVariable((Integer) variables[i], variables[i + 1]));
        // Bindings are otherwise deferred; executing them now lets the assertions read the written
        // text.
        binding.executePendingBindings();
        return binding;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void audioItem() {
        AudioItemBinding b = bind(R.layout.audio_item, 17, new AudioItem("Song", "Artist"), 2, true, 1, handler(AudioCallback.class));
        assertEquals("Song", text(b.titleView));
        assertEquals("Artist", text(b.durationView));
        assertNotNull(b.iconView);
        // A click on the thumbnail is expected to reach the callback's onClick as the only logged
        // call.
        b.thumbnailView.performClick();
        assertEquals(Arrays.asList("onClick"), calls);
        // a null title hides the title
        b = bind(R.layout.audio_item, 17, new AudioItem(null, "Artist"));
        assertEquals(View.GONE, b.titleView.getVisibility());
    }

    @Test
    public void videoItem() {
        VideoItemBinding b = bind(R.layout.video_item, 3, video, 20, handler(MediaBrowser.ItemCallback.class));
        assertEquals("Sunset", text(b.titleView));
        assertEquals("0:03", text(b.subtitleView));
        b.getRoot().performClick();
        assertEquals(Arrays.asList("onClick"), calls);
        // A null title is expected to leave the title view INVISIBLE, which keeps its space,
        // unlike the GONE the audio layout uses.
        b = bind(R.layout.video_item, 3, new MediaWrapper(Uri.parse("file:///v/x.mp4"), null, 0, 0, 0, 0, 0));
        assertEquals(View.INVISIBLE, b.titleView.getVisibility());
    }

    @Test
    public void mediaItem() {
        MediaItemBinding b = bind(R.layout.media_item, 17, new AudioItem("Item", "Item line"), 3, video, 13, 3,
                2, true, 1, handler(AudioCallback.class));
        // The expected 3. Sunset joins the number 3 passed in with the video's title.
        assertEquals("3. Sunset", text(b.title));
        assertEquals("0:03", text(b.subtitle));
        b.itemMore.performClick();
        assertEquals(Arrays.asList("onMoreClick"), calls);
    }

    @Test
    public void videoListItem() {
        VideoListItemBinding b = bind(R.layout.video_list_item, 17, new AudioItem("Item", null));
        // A bound item gives the thumbnail a drawable, while binding with no variables leaves it
        // null.
        assertNotNull(b.thumbnail.getDrawable());
        b = bind(R.layout.video_list_item);
        assertNull(b.thumbnail.getDrawable());
    }

    @Test
    public void browserItem() {
        MediaItemBindingImpl b = bind(R.layout.browser_item, 4, handler(BrowserActions.ItemModel.class), 3, video,
                10, "Detail", 19, true, 20, handler(BrowserActions.ItemListener.class));
        // The title comes from the proxied model's getTitle, hence Model, and that call is the
        // first entry in the log.
        assertEquals("Model", text(b.titleView));
        assertEquals("128x96", text(b.subtitleView));
        assertEquals("0:03", text(b.detailView));
        assertEquals(View.GONE, b.checkBox.getVisibility());
        b.itemLayout.performClick();
        b.thumbnail.performClick();
        b.checkBox.performClick();
        // Order matters: getTitle is logged during binding, then the three clicks in the order
        // they were performed.
        assertEquals(Arrays.asList("getTitle", "onClick", "onMoreClick", "onCheckBoxClick"), calls);
        // mode 2 shows the checkbox instead of the detail
        b = bind(R.layout.browser_item, 5, 2);
        assertEquals(View.VISIBLE, b.checkBox.getVisibility());
        assertEquals(View.GONE, b.detailView.getVisibility());
    }

    @Test
    public void extensionItem() {
        ExtensionItemBindingImpl b = bind(R.layout.extension_item, 17, new VLCExtensionItem("Ext", "Line", 1),
                20, handler(ExtensionBrowser.ExtensionItemHandler.class));
        assertEquals("Ext", text(b.title));
        assertEquals("Line", text(b.subtitleView));
        assertEquals(View.VISIBLE, b.selectionView.getVisibility());
        b.getRoot().performClick();
        assertEquals(Arrays.asList("onClick"), calls);
        // With 0 instead of 1 as the third constructor argument, the selection view is expected to
        // be GONE.
        b = bind(R.layout.extension_item, 17, new VLCExtensionItem("Ext", "Line", 0));
        assertEquals(View.GONE, b.selectionView.getVisibility());
    }

    @Test
    public void sectionHeaderAndTextItem() {
        SectionHeaderBinding header = bind(R.layout.section_header, 17, new AudioItem("Header", null));
        assertEquals("Header", text(header.label));
        TextItemBindingImpl item = bind(R.layout.text_item, 6, "Hello");
        assertEquals("Hello", text(item.textView));
    }

    @Test
    public void sectionItem() {
        SectionItemBinding b = bind(R.layout.section_item, 11, "Section", 3, video, 20, handler(SectionItem.class));
        assertEquals("Section", text(b.titleView));
        assertEquals("0:03", text(b.subtitleView));
        b.iconView.performClick();
        b.getRoot().performClick();
        assertEquals(Arrays.asList("onActionClick", "onClick"), calls);
        // An empty section title is expected to hide the title view entirely.
        b = bind(R.layout.section_item, 11, "");
        assertEquals(View.GONE, b.titleView.getVisibility());
    }

    @Test
    public void loginDialog() {
        // Set before binding, so the proxy's isStoreChecked returns true and the checkbox is bound
        // checked.
        storeChecked = true;
        LoginBinding b = bind(R.layout.login_dialog, 1, handler(LoginViewModel.class),
                9, new Dialog.LoginDialog("Please log in", "bob", true));
        assertEquals("bob", text(b.usernameField));
        assertEquals("Please log in", text(b.messageView));
        assertEquals(View.VISIBLE, b.storeCheckBox.getVisibility());
        assertTrue(b.storeCheckBox.isChecked());
        // no warning from Marshmallow on
        assertEquals(View.GONE, b.errorView.getVisibility());
        b.submitButton.performClick();
        b.cancelButton.performClick();
        // isStoreChecked is logged during binding, before the two clicks.
        assertEquals(Arrays.asList("isStoreChecked", "onSubmit", "onCancel"), calls);
        // With the last constructor argument false, the store checkbox is expected to be hidden.
        b = bind(R.layout.login_dialog, 9, new Dialog.LoginDialog("Please log in", null, false));
        assertEquals(View.GONE, b.storeCheckBox.getVisibility());
    }

    @Test
    public void questionDialog() {
        QuestionDialogBinding b = bind(R.layout.question_dialog, 1, handler(QuestionDialogHandler.class),
                9, new Dialog.QuestionDialog("Sure?", null, "Yes", ""));
        assertEquals("Sure?", text(b.messageText));
        assertEquals("Yes", text(b.action1Button));
        // an empty action text hides its button; no cancel text gives the system's
        assertEquals(View.GONE, b.action2Button.getVisibility());
        // The expected text is read from the platform's cancel string rather than written out, so
        // it matches whatever locale is in use.
        assertEquals(RuntimeEnvironment.getApplication().getString(android.R.string.cancel), text(b.cancelButton));
        b.action1Button.performClick();
        b.cancelButton.performClick();
        assertEquals(Arrays.asList("onAction1", "onCancel"), calls);
    }
}
