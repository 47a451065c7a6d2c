package com.tencent.news.list.framework.behavior;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Gives the colour of a list's dividers; set on a list's divider decoration, it takes the place of
 * the colour each item's behaviour gives (a video channel draws all its dividers in one skin
 * colour).
 */
public interface DividerColorProvider {
    int getDividerColor(@NonNull Context context);
}
