package com.tencent.news.ui.listitem.common.labels

import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import org.json.JSONException

/**
 * 左下角标签提供者（使用 ItemLabelEntity）
 */
interface LeftBottomLabelProvider {

    /**
     * 是否可用（接口层面过滤）
     */
    fun isAvailable(): Boolean = true

    /**
     * 是否可见（数据层面过滤）
     */
    fun isVisible(entity: ItemLabelEntity, title: String?, position: Int?): Boolean

    /**
     * 构建标签
     */
    @Throws(JSONException::class)
    fun buildLabels(entity: ItemLabelEntity, title: String?, position: Int?): List<ListItemLeftBottomLabel>
}
