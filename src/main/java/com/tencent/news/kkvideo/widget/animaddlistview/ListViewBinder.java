/*
 * Receives a ListViewAccess through bind, giving the implementer access to a list.
 */
package com.tencent.news.kkvideo.widget.animaddlistview;

import androidx.annotation.NonNull;

public interface ListViewBinder {
    void bind(@NonNull ListViewAccess listViewAccess);
}
