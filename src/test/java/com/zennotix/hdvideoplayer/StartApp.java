/*
 * Runs the app's launcher under Robolectric on a chosen media folder and reports what its first
 * screen shows. start registers the media-store stub, indexes the folder and builds the activity.
 * It then pumps the main looper through Samples.await until the list is loaded, grouped and laid
 * out. Next it measures the list and prints each visible row's title with its bound text views via
 * secondLine, listing a group's members indented below it. Finally it draws the window's decor
 * view into a PNG.
 */
package com.zennotix.hdvideoplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennotix.hdvideoplayer.allmedia.MediaGroup;
import com.zennotix.hdvideoplayer.allmedia.MediaWrapper;
import com.zennotix.hdvideoplayer.binding.BaseVideoItemBinding;
import com.zennotix.hdvideoplayer.binding.MediaItemBindingBase;
import com.zennotix.hdvideoplayer.gui.ALDFMainActivity;
import com.zennotix.hdvideoplayer.gui.video.VideoListAdapter;
import com.zennotix.hdvideoplayer.gui.video.VideoListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import devicestub.MediaStoreProvider;

/**
 * The start command: the host's part of a phone. Indexes the videos under -Dmedia (default: the
 * sample videos) into the media-store stand-in, starts the launcher, prints each row of the first
 * screen (a group's videos indented below it) and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String media = System.getProperty("media");
        MediaStoreProvider store = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // An unset or empty media property falls back to a fresh copy of the sample files; index
        // returns how many videos were added, which the wait below compares against.
        final int indexed = store.index(media == null || media.isEmpty() ? Samples.copy() : new File(media));
        ALDFMainActivity activity = Robolectric.buildActivity(ALDFMainActivity.class).setup().get();
        final VideoListFragment fragment = (VideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // loaded: every indexed video is in the list, and grouped: nothing is left to group
        Samples.await(() -> {
            List<MediaWrapper> rows = fragment.getAdapter().getVideos();
            int videos = 0;
            for (MediaWrapper row : rows)
                videos += row instanceof MediaGroup ? ((MediaGroup) row).size() : 1;
            // Grouping the rows again gives the same row count only when nothing is left to group,
            // and the pending-update check waits until the adapter's changes have reached the
            // views.
            return videos == indexed && MediaGroup.group(rows).size() == rows.size()
                    && !fragment.recyclerView.hasPendingAdapterUpdates();
        });
        RecyclerView list = fragment.recyclerView;
        // Measures at the list's current width with a height limit of 10000 px before its children
        // are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        for (int i = 0; i < list.getChildCount(); i++) {
            VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // The row is taken from the holder's adapter position rather than from the child
            // index.
            MediaWrapper row = fragment.getAdapter().getItem(holder.getAdapterPosition());
            System.out.println(row.getTitle() + " | " + secondLine(holder));
            if (row instanceof MediaGroup)
                for (MediaWrapper video : ((MediaGroup) row).getAll())
                    System.out.println("    " + video.getTitle() + " | " + video.getDurationText());
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; ARGB_8888 keeps full colour and
        // alpha.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Rows are bound by one of two binding classes; both expose title, subtitle and duration
     * views, read here in the same order.
     */
    private static String secondLine(VideoListAdapter.VideoViewHolder holder) {
        if (holder.binding instanceof BaseVideoItemBinding) {
            BaseVideoItemBinding b = (BaseVideoItemBinding) holder.binding;
            return b.titleView.getText() + " | " + b.subtitleView.getText() + " | " + b.durationView.getText();
        }
        // Any binding that is not a BaseVideoItemBinding is cast to MediaItemBindingBase, so a
        // binding of another type would throw ClassCastException.
        MediaItemBindingBase b = (MediaItemBindingBase) holder.binding;
        return b.titleView.getText() + " | " + b.subtitleView.getText() + " | " + b.durationView.getText();
    }
}
