/*
 * Contract through which channel bar items get a view type from a ChannelItem and then a matching
 * ChannelBarBaseViewHolder for that type.
 */
package com.tencent.news.channelbar.itemview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.news.channelbar.ChannelItem;

/**
 * Item的类型工厂类，所有的Item都需要访问工厂，来确定自己的 viewType 类型
 * 所有的Item都需要通过工厂类，来创建自己的ViewHolder
 */
public interface ChannelBarItemFactory {

    int getItemType(ChannelItem channelItem);

    ChannelBarBaseViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType);
}
