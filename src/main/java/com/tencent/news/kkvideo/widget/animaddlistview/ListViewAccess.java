/*
 * Exposes a list's item count, child lookup, visible position range, header count and underlying
 * ViewGroup through one interface.
 */
package com.tencent.news.kkvideo.widget.animaddlistview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ListViewAccess {
    int getCount();

    @Nullable
    View getChildAt(int i);

    @NonNull
    ViewGroup getListView();

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    int getHeaderViewsCount();
}
