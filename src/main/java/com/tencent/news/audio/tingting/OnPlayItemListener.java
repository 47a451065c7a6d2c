package com.tencent.news.audio.tingting;

import com.tencent.news.model.pojo.Item;

/**
 * Callback the play list page uses when the user picks an item to play.
 */
public interface OnPlayItemListener {
    /**
     * 播放播单的时候
     * @param item 单条数据
     */
    void onPlayItem(Item item);
}
