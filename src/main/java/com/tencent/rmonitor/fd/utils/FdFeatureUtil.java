package com.tencent.rmonitor.fd.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Picks the features of an fd leak from the counts by path. */
public final class FdFeatureUtil {

    /** How many of the most frequent paths make up the features. */
    private static final int MAX_FEATURES = 10;

    private FdFeatureUtil() {
    }

    /** The most frequent paths with their counts, most frequent first; empty for null or no counts. */
    public static Map<String, Integer> extractFeatures(Map<String, Integer> countByPath) {
        Map<String, Integer> features = new LinkedHashMap<>();
        if (countByPath == null || countByPath.isEmpty()) {
            return features;
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(countByPath.entrySet());
        Collections.sort(entries, (a, b) -> Integer.compare(b.getValue(), a.getValue()));
        for (int i = 0; i < entries.size() && i < MAX_FEATURES; i++) {
            features.put(entries.get(i).getKey(), entries.get(i).getValue());
        }
        return features;
    }
}
