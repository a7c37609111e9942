/*
 * Maps between data-binding layout tags, layout ids and binding objects. getLayoutId turns a root
 * view's tag into one of the listed layout ids, and getDataBinder builds the binding object for
 * that id around the inflated view. Both know only the thirteen layouts in LAYOUTS and the switch,
 * and any other tag or id yields 0 or null.
 */
package android.databinding;

import android.view.View;

import com.zennotix.hdvideoplayer.R;
import com.zennotix.hdvideoplayer.VLCApplication;
import com.zennotix.hdvideoplayer.binding.*;

/**
 * The mapper the data-binding compiler would generate: layout tag to layout id, layout id to its
 * binding class.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    /**
     * Searched in order by getLayoutId. It must hold each layout whose tag should resolve,
     * matching the cases of getDataBinder.
     */
    private static final int[] LAYOUTS = {
            R.layout.video_grid_card,
            R.layout.video_list_card,
            R.layout.audio_item,
            R.layout.video_item,
            R.layout.media_item,
            R.layout.video_list_item,
            R.layout.browser_item,
            R.layout.extension_item,
            R.layout.section_header,
            R.layout.section_item,
            R.layout.text_item,
            R.layout.login_dialog,
            R.layout.question_dialog,
    };

    /**
     * Each call makes a new binding for the given root view; an id not in the switch falls through
     * to null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.video_grid_card: return new MediaItemBinding3(bindingComponent, view);
            case R.layout.video_list_card: return new AudioItemBinding2(bindingComponent, view);
            case R.layout.audio_item: return new AudioItemBinding(bindingComponent, view);
            case R.layout.video_item: return new VideoItemBinding(bindingComponent, view);
            case R.layout.media_item: return new MediaItemBinding(bindingComponent, view);
            case R.layout.video_list_item: return new VideoListItemBinding(bindingComponent, view);
            case R.layout.browser_item: return new MediaItemBindingImpl(bindingComponent, view);
            case R.layout.extension_item: return new ExtensionItemBindingImpl(bindingComponent, view);
            case R.layout.section_header: return new SectionHeaderBinding(bindingComponent, view);
            case R.layout.section_item: return new SectionItemBinding(bindingComponent, view);
            case R.layout.text_item: return new TextItemBindingImpl(bindingComponent, view);
            case R.layout.login_dialog: return new LoginBinding(bindingComponent, view);
            case R.layout.question_dialog: return new QuestionDialogBinding(bindingComponent, view);
        }
        return null;
    }

    /**
     * Returns null for every id, so no layout is bound here from several root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Rebuilds each candidate tag from the layout's resource entry name; for example,
     * R.layout.audio_item gives "layout/audio_item_0". A null or unmatched tag returns 0.
     * VLCApplication.onCreate must have run first, since getAppResources reads the instance it
     * sets.
     */
    int getLayoutId(String tag) {
        for (int layoutId : LAYOUTS)
            if (tag != null && tag.equals("layout/" + VLCApplication.getAppResources().getResourceEntryName(layoutId) + "_0"))
                return layoutId;
        return 0;
    }

    /**
     * Gives null for every id.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
