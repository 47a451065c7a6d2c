/*
 * Carries the outcome of one channel query over RxBus: the data source, the channel, success,
 * query type, new item count and a refresh hint.
 */
package com.tencent.news.audio.tingting.fetcher;

import com.tencent.news.audio.tingting.pojo.TingTingChannel;

public class TingTingDataRefreshEvent {
    public boolean fromCache;           // 是否是缓存数据
    public TingTingChannel channel;     // 频道
    public boolean success;             // 数据是否拉取成功
    public int queryType;               // QueryParams 类型
    /**
     * Not set by the constructor, so it stays 0 unless assigned after creation, as
     * onQueryComplete2 does for results with new items.
     */
    public int newItemCount;            // 新增 item 数量
    public boolean needRefresh;

    public TingTingDataRefreshEvent(boolean fromCache, TingTingChannel channel, boolean success, int queryType, boolean needRefresh) {
        this.fromCache = fromCache;
        this.channel = channel;
        this.success = success;
        this.queryType = queryType;
        this.needRefresh = needRefresh;
    }

    @Override
    public String toString() {
        // Leaves out needRefresh.
        return "TingTingDataRefreshEvent{" +
                "fromCache=" + fromCache +
                ", channel=" + channel +
                ", success=" + success +
                ", queryType=" + queryType +
                ", newItemCount=" + newItemCount +
                '}';
    }
}
