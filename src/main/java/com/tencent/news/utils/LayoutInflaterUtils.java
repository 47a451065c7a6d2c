package com.tencent.news.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

/**
 * Layout inflation for views that build their content from a layout resource. Every layout goes
 * through the platform LayoutInflater; no precompiled (x2c) layouts are bundled.
 */
public final class LayoutInflaterUtils {

    private LayoutInflaterUtils() {
    }

    /**
     * Inflates the layout; with attachToRoot the result is added to parent and parent is returned.
     */
    public static View inflateAttached(Context context, @LayoutRes int layoutId, @Nullable ViewGroup parent,
            boolean attachToRoot) {
        return LayoutInflater.from(context).inflate(layoutId, parent, attachToRoot && parent != null);
    }

    /**
     * Inflates the layout into parent (attached when parent is not null).
     */
    public static View inflate(Context context, @LayoutRes int layoutId, @Nullable ViewGroup parent) {
        return inflateAttached(context, layoutId, parent, true);
    }

    public static View inflateIntoGroup(Context context, @LayoutRes int layoutId, @Nullable ViewGroup parent) {
        return inflate(context, layoutId, parent);
    }

    public static View inflate5(Context context, @LayoutRes int layoutId, @Nullable ViewGroup parent) {
        return inflate(context, layoutId, parent);
    }

    /**
     * Whether precompiled (x2c) layouts are used instead of the platform inflater; none are bundled.
     */
    public static boolean isLegacyInflateEnabled() {
        return false;
    }
}
