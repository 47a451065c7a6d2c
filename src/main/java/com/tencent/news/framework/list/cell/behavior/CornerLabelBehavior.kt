/*
 * Chooses how a list item's corner label is filled and hands the item to exactly one binder. bind
 * first installs a view config on the shared CommonCornerLabel. It then tests the item's
 * classifications in a fixed order, so the first matching branch decides. Anything left over falls
 * to the v2 binder, which drives the label view directly.
 */
package com.tencent.news.framework.list.cell.behavior

import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.framework.list.cell.isValidItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.ui.cornerlabel.common.CommonCornerLabel
import com.tencent.news.ui.cornerlabel.common.CornerLabelProvider
import com.tencent.news.ui.cornerlabel.common.DefaultCornerLabel
import com.tencent.news.ui.cornerlabel.common.liveStateProvider
import com.tencent.news.ui.cornerlabel.common.placeholderProvider
import com.tencent.news.ui.cornerlabel.common.VideoCornerLabel2

class CornerLabelBehavior(private val cornerLabel: CommonCornerLabel) {

    fun initViewConfig(item: Item?) {
        // The config is set only once per label, so it keeps the item passed on the first call;
        // later items bound to the same label reuse that config's view choice and paddings.
        if (cornerLabel.viewConfig != null) {
            return
        }
        cornerLabel.viewConfig = ItemCornerLabelViewConfig(item)
    }

    fun bind(item: Item?) {
        initViewConfig(item)
        when {
            // This branch uses the default providers minus the comment-count provider, and the
            // video provider gets showComment = false.
            ItemClassifier.isParent517NotFake(item) -> {
                // 使用自定义的角标提供者列表
                val binder = CornerLabelBinder(cornerLabel,
                        arrayOf<CornerLabelProvider>(
                                liveStateProvider,
                                placeholderProvider,
                                VideoCornerLabel2(
                                        ResourceIdTable.video_play_count,
                                        ResourceIdTable.video_item_duration,
                                        videoNumRes = ResourceIdTable.video_amount,
                                        commentRes = ResourceIdTable.comment_data,
                                        showComment = false)
                        )
                )
                binder.setData(item)
            }

            // This parses as (item != null && type 517) || type 324, so the 324 check still runs
            // for a null item, where isTrue turns a null result into false.
            item != null && ItemClassifier.hasParentPicShowType517(item) ||
                    ItemClassifier.isParentPicType324(item).isTrue() -> {
                CornerLabelBinder(cornerLabel).setData(item)
            }

            isValidItem(item) -> {
                DefaultCornerLabel(cornerLabel).setData(item)
            }
            else -> {
                // Reached for items that fail isValidItem and match neither parent type.
                com.tencent.news.ui.cornerlabel.v2.CornerLabelBinder(cornerLabel.getLabelView()).setData(item)
            }
        }
    }
}
