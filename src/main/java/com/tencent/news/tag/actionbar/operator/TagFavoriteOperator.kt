/*
 * Adapts favoriting to tags. applyHotEvent copies the widget's tag info onto the item, and
 * getFavorItem then favorites a clone whose id and title are the tag's id and name, so the favor
 * id is the tag id.
 */
package com.tencent.news.tag.actionbar.operator

import com.tencent.news.core.page.model.FavoriteBtnWidget
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.model.QnKmmModelCompat
import com.tencent.news.model.pojo.Item

/**
 * 用于话题的收藏、取消收藏处理
 */
class TagFavoriteOperator(
    actionBar: ActionBarParams
) : FavoriteOperator(actionBar) {

    override fun applyHotEvent() {
        (widget as? FavoriteBtnWidget)?.data?.tagInfo?.let {
            item?.setTagInfoItem(QnKmmModelCompat.compatTagInfo(it))
        }
    }

    override fun getFavorId(): String? = getFavorItem()?.id

    override fun getFavorItem(): Item? {
        // Cloning leaves the bound item's own id and title unchanged.
        return item?.clone()?.also {
            it.setId(it.getTagInfoItem().tagId)
            it.title = it.getTagInfoItem().tagName

            ItemClassifier.markFavorTagTransToItem(it)
        }
    }
}
