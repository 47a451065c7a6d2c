/*
 * Receives play time and progress for the Item returned by getItem.
 */
package com.tencent.news.ui.listitem;

import com.tencent.news.model.pojo.Item;

public interface PlayProgressListener {
    Item getItem();

    void onPlayTime(long playTime);

    void onProgress(long position, long duration, int percent);
}
