package com.tencent.news.gallery.data;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Matches paths against patterns of segments, such as "/local" followed by "*": a "*" matches any one segment, and
 * the segments it matched can be read back after a match, in order.
 */
public class PathMatcher {
    public static final int NOT_FOUND = -1;

    private final Node root = new Node();
    private final ArrayList<String> variables = new ArrayList<>();

    private static class Node {
        final HashMap<String, Node> children = new HashMap<>();
        int kind = NOT_FOUND;
    }

    public void add(String pattern, int kind) {
        Node current = root;
        for (String segment : split(pattern)) {
            Node next = current.children.get(segment);
            if (next == null) {
                next = new Node();
                current.children.put(segment, next);
            }
            current = next;
        }
        current.kind = kind;
    }

    /** The kind the path's pattern was added with; NOT_FOUND when no pattern matches. */
    public int match(MediaPath path) {
        variables.clear();
        Node current = root;
        for (String segment : path.split()) {
            Node next = current.children.get(segment);
            if (next == null) {
                next = current.children.get("*");
                if (next == null) {
                    return NOT_FOUND;
                }
                variables.add(segment);
            }
            current = next;
        }
        return current.kind;
    }

    /** The segment that the index-th "*" matched in the last match. */
    public String getString(int index) {
        return variables.get(index);
    }

    public int getInt(int index) {
        return Integer.parseInt(variables.get(index));
    }

    private static String[] split(String s) {
        ArrayList<String> segments = new ArrayList<>();
        for (String segment : s.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments.toArray(new String[0]);
    }
}
