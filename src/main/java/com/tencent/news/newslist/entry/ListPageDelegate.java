package com.tencent.news.newslist.entry;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.news.core.list.api.ListApiItem;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.topic.topic.controller.TopicFocusBehavior;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * 由外部注入的列表页相关逻辑
 */
public interface ListPageDelegate {

    /**
     * 绑定当前列表页面使用的生命周期对象
     */
    void bindLifecycle(PageLifecycle pageLifecycle);

    /**
     * 负责对外提供localkey的转化方法
     */
    String resolveKey(String channel);

    /**
     * 判断当前列表可用新框架还是旧框架
     */
    boolean isEnabled(Context ctx);

    /**
     *
     * @param data 数据集合
     * @param channel 频道号
     * @param dataChangeFlag 当前该页面数据改变次数
     */
    void onDataChanged(ListApiItem data, String channel, int dataChangeFlag);


    /**
     * @return 如果item为topic相关返回他的控制器，如果不是返回null
     */
    TopicFocusBehavior getTopicController();

    /**
     * 校验对应一个item 和 channel 是否都符合，这个的作用在于一些启动带进来页面上的一些后加的面板
     * 在划走之后还需要继续判断这个view是否属于当前新闻，用于在切换流的时候能够走到新的item和delegate装载
     * 流程。
     * @param item  进来的新闻
     * @param channel 新闻所属频道
     */
    boolean matchesItem(Item item, @Nullable String channel);

    /**
     * @param channel 频道号
     * @return 该频道最近一次刷新的更新数量文案，没有时为空
     */
    @Nullable
    String getUpdateCount(@Nullable String channel);

    /**
     * Whether the item's GIF may play by itself in this channel's list: only on Wi-Fi, when the
     * remote switch for GIFs on Wi-Fi allows it.
     */
    default boolean canAutoPlay(Item item, String channel) {
        return item != null && RemoteValueConfig.isNineImagePlayGifAtWifiEnabled() && NetStatusHelper.isWifi();
    }

    /**
     * Brings the item's list context up to date before it is reported: the channel it shows in and
     * its position in the whole list.
     */
    default void updateItemContext(Item item, String channel, int posInAllData) {
        if (item == null) {
            return;
        }
        item.getContextInfo().setChannel(channel);
        item.getContextInfo().setPosInAllData(posInAllData);
    }
}
