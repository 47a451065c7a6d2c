/*
 * Contract for a channel bar: it takes a list of ChannelItem through initData, exposes refresh and
 * setActive(int), and reports clicks through OnChannelBarClickListener; each nested callback
 * receives an item's position.
 */
package com.tencent.news.channelbar;

import java.util.List;

public interface ChannelBar2 {

    /**
     * 更新数据
     */
    void initData(List<ChannelItem> channelData);

    /**
     * 刷新
     */
    void refresh();

    void setActive(int index);

    /**
     * 设置点击监听
     */
    void setOnChannelBarClickListener(ChannelBar2.OnChannelBarClickListener listener);

    /**
     * item bind listener
     */
    interface OnItemBindListener {
        void onItemBind(int index, ChannelItem channelData);
    }

    /**
     * element index change listener
     */
    interface OnItemSelectedListener {
        void onSelected(int index);
    }

    /**
     * channel bar click listener
     */
    interface OnChannelBarClickListener {
        void onSelected(int index);
    }
}
