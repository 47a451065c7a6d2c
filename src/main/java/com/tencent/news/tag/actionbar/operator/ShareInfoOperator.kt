/*
 * Supplies the item that the share flow uses for a tag page. It builds a copy of the tag info
 * carrying the share fields from the bound ShareBtnWidget.
 */
package com.tencent.news.tag.actionbar.operator

import com.tencent.news.core.page.model.ShareBtnWidget
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.model.pojo.Item

class ShareInfoOperator(buttonParams: ActionBarParams) : ShareOperator(buttonParams) {

    override val shareItem: Item?
        get() {
            // Without tag info there is nothing to share.
            if (item?.getRealTagInfoItem() == null) return null
            // When the widget has no share data, the operator's own item is shared unchanged.
            val shareData = (widget as? ShareBtnWidget)?.data?.shareData ?: return this.item
            val shareItem = Item().apply {
                tagInfoItem = this@ShareInfoOperator.item?.tagInfoItem
                // 兜底兼容Item
                setId(getTagInfoItem().tagId)
                shareTitle = shareData.share_title
                shareUrl = shareData.share_url
                shareImg = shareData.share_img
                shareContent = shareData.share_content
                // enable_share true maps to 0, false to 1.
                disableShare = if (shareData.enable_share) 0 else 1
            }

            return shareItem
        }
}
