package com.zennotix.hdvideoplayer;

import android.os.Looper;
import android.provider.MediaStore;

import com.zennotix.hdvideoplayer.allmedia.MediaGroup;
import com.zennotix.hdvideoplayer.gui.ALDFMainActivity;
import com.zennotix.hdvideoplayer.gui.video.VideoListFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import devicestub.MediaStoreProvider;

import static org.robolectric.Shadows.shadowOf;

/** The sample videos in a fresh folder, indexed by the media-store stand-in. */
public class Samples {
    /** Oldest first: each file is modified a minute after the one before. */
    public static final String[] FILES = {"Camera/holiday park.mp4", "Camera/Holiday beach.mp4", "Movies/Sunset.mp4"};

    public static File copy() throws IOException {
        File dir = Files.createTempDirectory("media").toFile();
        long time = 1700000000000L;
        for (String name : FILES) {
            File file = new File(dir, name);
            file.getParentFile().mkdirs();
            try (InputStream in = Samples.class.getResourceAsStream("/media/" + name)) {
                Files.copy(in, file.toPath());
            }
            file.setLastModified(time += 60000);
        }
        return dir;
    }

    public static MediaStoreProvider register(File dir) {
        MediaStoreProvider provider = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        provider.index(dir);
        return provider;
    }

    /** Starts the launcher on the indexed samples and waits for its list to be loaded and grouped. */
    public static VideoListFragment startMain(ActivityController<ALDFMainActivity> controller) throws Exception {
        ALDFMainActivity activity = controller.setup().get();
        final VideoListFragment fragment = (VideoListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        await(() -> fragment.getAdapter().getVideos().stream().anyMatch(m -> m instanceof MediaGroup));
        return fragment;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
