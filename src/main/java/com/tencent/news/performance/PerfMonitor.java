/*
 * Declares a chainable recorder for performance events. Events are started and ended by name,
 * optionally with a duration range. Properties can be attached, and report sends the collected
 * data under a component name.
 */
package com.tencent.news.performance;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Properties;

public interface PerfMonitor {
    PerfMonitor addTimedEvent(@NonNull String name, long duration, @Nullable Pair<Integer, Integer> durationRange);

    PerfMonitor endEvent(@NonNull String name);

    Properties getProperties();

    void report(@NonNull Context context, @NonNull String component);

    PerfMonitor startEvent(@NonNull String name, @Nullable Pair<Integer, Integer> durationRange);

    PerfMonitor withProperties(@NonNull Properties properties);
}
