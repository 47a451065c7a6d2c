package com.tencent.news.gallery.data;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The key of a gallery object: a slash-separated path such as "/local/item/123/IMG_1.jpg". Paths
 * are interned, so one string always gives the same MediaPath, and each path remembers the object
 * that was made for it (weakly), so a source can reuse it instead of building it again.
 */
public class MediaPath {
    private static final MediaPath ROOT = new MediaPath(null, "ROOT");

    private final MediaPath parent;
    private final String segment;
    private WeakReference<MediaObject> object;
    private HashMap<String, MediaPath> children;

    private MediaPath(MediaPath parent, String segment) {
        this.parent = parent;
        this.segment = segment;
    }

    /** Parses a path; null for null or an empty string. */
    public static MediaPath fromString(String s) {
        if (s == null) {
            return null;
        }
        String[] segments = split(s);
        if (segments.length == 0) {
            return null;
        }
        synchronized (MediaPath.class) {
            MediaPath current = ROOT;
            for (String segment : segments) {
                current = current.getChild(segment);
            }
            return current;
        }
    }

    /** Forgets every interned path and the objects they hold. */
    public static void clearAll() {
        synchronized (MediaPath.class) {
            ROOT.children = null;
            ROOT.object = null;
        }
    }

    public MediaPath child(String segment) {
        synchronized (MediaPath.class) {
            return getChild(segment);
        }
    }

    public MediaPath child(long id) {
        return child(String.valueOf(id));
    }

    public MediaPath getParent() {
        synchronized (MediaPath.class) {
            return parent == ROOT ? null : parent;
        }
    }

    public void setObject(MediaObject mediaObject) {
        synchronized (MediaPath.class) {
            object = mediaObject == null ? null : new WeakReference<MediaObject>(mediaObject);
        }
    }

    public MediaObject getObject() {
        synchronized (MediaPath.class) {
            return object == null ? null : object.get();
        }
    }

    /** The segments after the root, e.g. {"local", "item", "123", "IMG_1.jpg"}. */
    public String[] split() {
        synchronized (MediaPath.class) {
            ArrayList<String> segments = new ArrayList<>();
            for (MediaPath p = this; p != ROOT && p != null; p = p.parent) {
                segments.add(0, p.segment);
            }
            return segments.toArray(new String[0]);
        }
    }

    /** The last segment. */
    public String getSuffix() {
        return segment;
    }

    /** The first segment, which names the source ("local", "selection", ...). */
    public String getPrefix() {
        String[] segments = split();
        return segments.length == 0 ? "" : segments[0];
    }

    @Override
    public String toString() {
        synchronized (MediaPath.class) {
            StringBuilder sb = new StringBuilder();
            for (String segment : split()) {
                sb.append('/').append(segment);
            }
            return sb.toString();
        }
    }

    private MediaPath getChild(String segment) {
        if (children == null) {
            children = new HashMap<>();
        } else {
            MediaPath existing = children.get(segment);
            if (existing != null) {
                return existing;
            }
        }
        MediaPath child = new MediaPath(this, segment);
        children.put(segment, child);
        return child;
    }

    private static String[] split(String s) {
        ArrayList<String> segments = new ArrayList<>();
        for (String part : s.split("/")) {
            if (part.length() > 0) {
                segments.add(part);
            }
        }
        return segments.toArray(new String[0]);
    }
}
