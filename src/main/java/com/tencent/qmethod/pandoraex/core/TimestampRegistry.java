/*
 * Records a timestamp per token and lists, joined by "|", the tokens stamped at or before a
 * cutoff; both methods lock the class, so they never interleave.
 */
package com.tencent.qmethod.pandoraex.core;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class TimestampRegistry {

    public static final ConcurrentHashMap<String, Long> timestamps = new ConcurrentHashMap<>();

    public static synchronized void putTimestamp(String token, Long timestamp) {
        // A repeated token overwrites its earlier time.
        if (TextUtils.isEmpty(token) || timestamp == null) {
            return;
        }
        timestamps.put(token, timestamp);
    }

    public static synchronized String getKeysBefore(long thread) {
        StringBuilder stringBuilder = null;
        int number = 0;
        for (String token : timestamps.keySet()) {
            // Order follows map iteration; with a=5 and b=9, cutoff 7 yields "a", and no match
            // yields "".
            if (thread >= timestamps.get(token)) {
                if (stringBuilder == null) {
                    stringBuilder = new StringBuilder();
                }
                if (number == 0) {
                    stringBuilder.append(token);
                } else {
                    stringBuilder.append("|");
                    stringBuilder.append(token);
                }
                number++;
            }
        }
        if (stringBuilder == null) {
            return "";
        } else {
            return stringBuilder.toString();
        }
    }
}
