/*
 * In debuggable builds with the feature gate on, adds a gray label showing the entity's reasonInfo
 * text, tagged with typeName "rssDebug", at priority 10000.
 */
package com.tencent.news.ui.listitem.common.labels

import com.tencent.news.framework.FeatureGate
import com.tencent.news.model.pojo.DefaultGrayLabel
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.utils.AppUtil

@LeftBottomLabelAnnotation(priority = 10000)
class RssDebugLabelProvider : LeftBottomLabelProvider {

    override fun isVisible(entity: ItemLabelEntity, channel: String?, picShowType: Int?): Boolean {
        return AppUtil.isDebuggable()
    }

    override fun buildLabels(entity: ItemLabelEntity, channel: String?, picShowType: Int?): List<ListItemLeftBottomLabel> {
        val labels = ArrayList<ListItemLeftBottomLabel>()
        // Visibility depends only on the build type, so with the gate off a visible provider still
        // contributes an empty list.
        if (FeatureGate.isEnabled()) {
            val label = DefaultGrayLabel.create(entity.reasonInfo).apply {
                typeName = "rssDebug"
            }
            labels.add(label)
        }
        return labels
    }
}
