/*
 * Contract for a video tab page host: it exposes its player logic, takes page state with a pause
 * flag, and updates the item at a position.
 */
package com.tencent.news.kkvideo.videotab;

import com.tencent.news.kkvideo.VideoPlayer;
import com.tencent.news.model.pojo.Item;

/**
 * 视频 Tab 页面宿主。
 */
public interface VideoTabHost {
    /**
     * 获取视频播放逻辑
     */
    VideoPlayer getVideoLogic();

    void onPageState(int state, boolean isPause);

    void updateItemAt(Item item, int index);
}
