/*
 * Builds tag and match labels from the entity's matchInfo alone. It wraps matchInfo in a new Item
 * so the shared helpers that take an Item can be reused. The provider is always visible and
 * available. The result may be empty, and a tag label comes before a match label.
 */
package com.tencent.news.ui.listitem.common.labels

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.ui.listitem.common.utils.createMatchInfoLabel
import com.tencent.news.ui.listitem.common.utils.createRelateTagLabel
import org.json.JSONException

/**
 * 赛事相关标签
 */
@LeftBottomLabelAnnotation(priority = 9000)
internal class MatchInfoLabelProvider : LeftBottomLabelProvider {

    override fun isAvailable(): Boolean {
        return true
    }

    override fun isVisible(entity: ItemLabelEntity, title: String?, position: Int?): Boolean {
        return true
    }

    /**
     * A JSONException thrown by the helper functions propagates to the caller.
     */
    @Throws(JSONException::class)
    override fun buildLabels(entity: ItemLabelEntity, title: String?, position: Int?): List<ListItemLeftBottomLabel> {
        val result = mutableListOf<ListItemLeftBottomLabel>()

        // 这里只用到 matchInfo
        val holder = Item().also {
            it.matchInfo = entity.matchInfo
        }

        // 添加 tag 标签
        createRelateTagLabel(holder)?.let {
            result.add(it)
        }

        // 添加赛事标签
        createMatchInfoLabel(holder)?.let {
            result.add(it)
        }

        return result
    }
}
