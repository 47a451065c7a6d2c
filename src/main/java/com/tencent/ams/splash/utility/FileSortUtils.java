/*
 * Reorders an array of files in place so the least recently modified comes first. It reads each
 * file's modification time once into a parallel array, builds the ordered sequence in a scratch
 * array, then copies it back over the input; null or single-element arrays are left untouched.
 */
package com.tencent.ams.splash.utility;

import java.io.File;

public final class FileSortUtils {
    public static void sortFilesByModifiedTime(File[] files) {
        if (files == null || files.length < 2) {
            return;
        }
        int length = files.length;
        long[] modifiedTimes = new long[length];
        int index = 0;
        for (File file : files) {
            modifiedTimes[index] = file.lastModified();
            index++;
        }
        // selection sort by last-modified time, oldest first
        File[] sortedFiles = new File[length];
        boolean[] taken = new boolean[length];
        for (int position = 0; position < length; position++) {
            int oldest = 0;
            // Skip to the first unclaimed slot; one always exists because only position slots have
            // been taken so far.
            while (oldest < length && taken[oldest]) {
                oldest++;
            }
            long oldestTime = modifiedTimes[oldest];
            for (int candidate = oldest + 1; candidate < length; candidate++) {
                // Strict less-than keeps the earlier index on equal times, so files with identical
                // times retain their input order.
                if (!taken[candidate] && modifiedTimes[candidate] < oldestTime) {
                    oldest = candidate;
                    oldestTime = modifiedTimes[candidate];
                }
            }
            taken[oldest] = true;
            sortedFiles[position] = files[oldest];
        }
        int source = 0;
        int target = 0;
        while (source < length) {
            files[target] = sortedFiles[source];
            source++;
            target++;
        }
    }
}
