/*
 * Describes one channel in the bar: its identity, name and display data, plus flags. The adapter
 * matches selection by getChannelKey, so keys are meant to be unique within a list. It skips key
 * updates for items whose isFixed is true, and getItemsOfType filters on getExtraData.
 */
package com.tencent.news.channelbar;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ChannelItem {
    /**
     * 获取频道的key  频道的唯一标识
     */
    @NonNull
    String getChannelKey();

    /**
     * 获取频道的类型
     */
    int getChannelShowType();

    /**
     * 获取频道名
     */
    String getChannelName();

    /**
     * 是否是固定频道
     */
    boolean isFixed();

    boolean isVisibleItem() ;

    /**
     * extra data
     */
    @Nullable
    Object getExtraData();

    void bindLabel(TextView label, Boolean  bold);

    /**
     * 频道图标
     */
    String getIconUrl();

    @Nullable
    ChannelBarLottie getChannelStyle();

    /**
     * 副标题
     */
    String getDisplayName();

    /**
     * item描述
     */
    String getDescription();

    /**
     * 是否可以切换
     */
    boolean isNavigable();

    /**
     * 数据上报的元素标识
     * @return 默认为 "em_item_nav"
     */
    @NonNull
    String getNavTag();
}
