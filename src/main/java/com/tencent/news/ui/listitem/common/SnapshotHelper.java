package com.tencent.news.ui.listitem.common;

import android.graphics.Bitmap;

/**
 * Takes a snapshot for a SnapshotHost: the result comes back through the callback set before
 * capture() starts.
 */
public interface SnapshotHelper {

    void setCallback(Callback callback);

    void capture();

    interface Callback {
        void onSnapshot(Bitmap bitmap);
    }
}
