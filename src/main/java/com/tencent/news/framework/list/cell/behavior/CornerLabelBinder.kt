/*
 * Builds corner label data for an item from an ordered chain of providers and pushes it into the
 * label view. setData converts the item to an entity, and bind clears the label and lets each
 * provider add labels. The label is shown only if the view accepts the resulting data.
 */
package com.tencent.news.framework.list.cell.behavior

import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.ui.cornerlabel.common.CommentCountLabelProvider
import com.tencent.news.ui.cornerlabel.common.CommonCornerLabel
import com.tencent.news.ui.cornerlabel.common.CornerLabelData
import com.tencent.news.ui.cornerlabel.common.CornerLabelEntity
import com.tencent.news.ui.cornerlabel.common.toEntity
import com.tencent.news.ui.cornerlabel.common.CornerLabelProvider
import com.tencent.news.ui.cornerlabel.common.liveStateProvider
import com.tencent.news.ui.cornerlabel.common.placeholderProvider
import com.tencent.news.ui.cornerlabel.common.VideoCornerLabel2
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindable
import com.tencent.news.utils.remotevalue.RemoteConfigValues

/**
 * 列表角标的绑定器
 */
class CornerLabelBinder(
        private val cornerLabel: CommonCornerLabel,
        private val providers: Array<CornerLabelProvider>? = arrayOf(
                liveStateProvider,
                placeholderProvider,
                VideoCornerLabel2(
                        ResourceIdTable.video_play_count,
                        ResourceIdTable.video_item_duration,
                        videoNumRes = ResourceIdTable.video_amount,
                        commentRes = ResourceIdTable.comment_data),
                CommentCountLabelProvider(ResourceIdTable.comment_data,
                        RemoteConfigValues.getDoubleRowCommentLimit())
        )
) : CornerLabelBindable {

    override fun setData(item: Item?) {
        bind(toEntity(item))
    }

    override fun bind(entity: CornerLabelEntity?) {
        val labelView = cornerLabel.getLabelView() ?: return
        // Reset runs before the null check, so binding a null entity clears any label shown
        // earlier; with no label view nothing is touched at all.
        cornerLabel.reset()
        entity ?: return
        val mutableList = mutableListOf<CornerLabelData>()
        providers?.forEach {
            // Each provider sees the labels collected so far, so its decision can depend on
            // earlier providers and array order matters; a null providers array yields an empty
            // list.
            if (it.shouldApply(entity, mutableList)) {
                val results = it.createLabels(entity)
                if (results != null) {
                    mutableList.addAll(results)
                }
            }
        }
        val dataList = mutableList.toTypedArray()
        // If updateLabelData returns false, the label stays in its reset state.
        if (labelView.updateLabelData(dataList)) {
            cornerLabel.show()
        }
    }
}
