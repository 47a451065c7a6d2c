/*
 * Callback through which InsertQueue places one item at an index.
 */
package com.tencent.news.kkvideo.widget.animaddlistview;

import androidx.annotation.NonNull;

public interface ItemInserter<T> {
    void add(int i, @NonNull T t);
}
