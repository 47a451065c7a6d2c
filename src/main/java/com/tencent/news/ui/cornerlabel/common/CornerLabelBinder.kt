/*
 * Binds an Item's corner label by converting it to an entity and asking each provider in array
 * order, showing the first label set the view accepts.
 */
package com.tencent.news.ui.cornerlabel.common

import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindable

/**
 * 角标数据绑定
 */
open class CornerLabelBinder(
    val cornerLabel:CommonCornerLabel,
    val providers: Array<CornerLabelProvider>?
):CornerLabelBindable {
    override fun setData(item: Item?) {
        bind(toEntity(item))
    }

    override fun bind(leEntity: CornerLabelEntity?) {
        val labelView = cornerLabel.getLabelView() ?:return
        // Reset runs before the null-entity check, so a null item still clears a label left from
        // an earlier bind.
        cornerLabel.reset()
        leEntity ?: return
        var used = mutableListOf<CornerLabelData>()
        providers?.forEach { provider->
            if (provider.shouldApply(leEntity,used)) {
                provider.createLabels(leEntity)?.let {
                    // used is replaced, not appended, so the next provider's shouldApply sees only
                    // the labels the view just rejected.
                    used = it.toMutableList()
                    if (labelView.updateLabelData(used.toTypedArray())) {
                        cornerLabel.show()
                        return
                    }
                }
            }
        }
    }
}
