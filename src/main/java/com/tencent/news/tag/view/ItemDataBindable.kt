package com.tencent.news.tag.view

import com.tencent.news.model.pojo.Item

/**
 * 绑定 Item 数据的视图
 */
interface ItemDataBindable {
    /**
     * 设置容器宽度
     * @param width 容器宽度
     */
    fun setParentViewWidth(width: Int)

    /**
     * 绑定数据
     * @param item 当前 item 数据
     */
    fun setItemData(item: Item?, channelId: String?, viewHolderType: Int)
}
