package com.zennotix.hdvideoplayer.allmedia;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Videos whose titles begin with the same word. The group stands in the list at its first video's
 * place and location, titled by that word.
 */
public class MediaGroup extends MediaWrapper {

    private final ArrayList<MediaWrapper> medias = new ArrayList<>();

    public MediaGroup(MediaWrapper first) {
        super(first.getUri(), groupTitle(first), first.getLength(), first.getWidth(), first.getHeight(),
                first.getLastModified(), TYPE_GROUP);
        medias.add(first);
    }

    public void add(MediaWrapper media) {
        medias.add(media);
    }

    public int size() {
        return medias.size();
    }

    public List<MediaWrapper> getAll() {
        return medias;
    }

    /** The first word of the title, without a leading "The ". */
    public static String groupTitle(MediaWrapper media) {
        String title = media.getTitle() == null ? "" : media.getTitle().trim();
        if (title.toLowerCase(Locale.ENGLISH).startsWith("the "))
            title = title.substring(4).trim();
        int space = title.indexOf(' ');
        return space < 0 ? title : title.substring(0, space);
    }

    /** Whether the media belongs to the group of that title (case ignored). */
    public static boolean inGroup(MediaWrapper media, String title) {
        return groupTitle(media).equalsIgnoreCase(title);
    }

    /**
     * Puts each two or more videos of one first word in a group; a video alone keeps its row. The
     * list's order is kept, a group taking its first video's place.
     */
    public static List<MediaWrapper> group(List<MediaWrapper> medias) {
        Map<String, MediaGroup> groups = new LinkedHashMap<>();
        for (MediaWrapper media : medias) {
            String key = groupTitle(media).toLowerCase(Locale.ENGLISH);
            MediaGroup group = groups.get(key);
            if (group == null)
                groups.put(key, new MediaGroup(media));
            else
                group.add(media);
        }
        ArrayList<MediaWrapper> result = new ArrayList<>();
        for (MediaGroup group : groups.values())
            result.add(group.size() > 1 ? group : group.getAll().get(0));
        return result;
    }
}
