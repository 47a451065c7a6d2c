package com.tencent.news.kkvideo.widget.animaddlistview;

import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

/**
 * An adapter that wraps another one. PullRefreshListView unwraps these layers one by one to reach
 * the adapter that holds the data.
 */
public interface WrapperAdapter {
    @NonNull
    BaseAdapter getWrappedAdapter();
}
