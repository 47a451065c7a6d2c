/*
 * Copies share data from a ShareBtnWidget into an Item or a DataStore. fillItemFromWidget first
 * fills defaults for the article type and id, then writes share fields, user info and poster
 * extras only when the widget carries share data. createItemFromWidget runs the same fill on a
 * fresh Item. A null widget, or one of another type, leaves only the defaults applied, with an
 * empty id set to an empty string.
 */
package com.tencent.news.arch.struct.widget

import com.tencent.news.basebiz.DataKey
import com.tencent.news.basebiz.DataStore
import com.tencent.news.core.list.model.KmmShareInfo
import com.tencent.news.core.page.model.ShareBtnWidget
import com.tencent.news.core.page.model.StructWidget
import com.tencent.news.model.QnKmmModelCompat
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item

/**
 * 从 StructWidget（ShareBtnWidget）填充 Item 对象。
 */
object ShareItemHelper {

    /**
     * 将 ShareBtnWidget 中的分享信息填充到 Item 中。
     *
     * 填充字段包括：
     * - 分享链接、图片、标题、内容
     * - 海报分享信息（宽高比、描述等）
     * - 热点事件标题和排名
     * - 灰度状态
     *
     * 文章类型为空时设为 "116"，id 为空时取热点事件的 cmsId。
     *
     * @param item 目标 Item 对象
     * @param widget 包含分享信息的 ShareBtnWidget
     */
    @JvmStatic
    fun fillItemFromWidget(item: Item, widget: StructWidget?) {
        val type = item.articleType
        if (type.isNullOrEmpty()) {
            item.setArticletype("116")
        }

        // The id fallback comes from the hot event's cmsId and becomes an empty string when the
        // widget, its data or its hot event is absent.
        if (item.id.isEmpty()) {
            item.setId((widget as? ShareBtnWidget)?.data?.hot_event?.cmsId ?: "")
        }

        val detailData = (widget as? ShareBtnWidget)?.data
        val shareData2: KmmShareInfo? = detailData?.shareData
        val hotEvent2 = detailData?.hot_event
        val userInfo2 = detailData?.userInfo
        // Converted through QnKmmModelCompat only when the widget has user info, so a null
        // userInfo gives a null GuestInfo.
        val guestInfo: GuestInfo? = if (userInfo2 == null) null else
            QnKmmModelCompat.compatGuestInfo(userInfo2)

        // Without share data nothing beyond the two defaults is written, even when a hot event or
        // user info is present.
        if (shareData2 != null) {
            item.shareUrl = shareData2.share_url
            item.shareImg = shareData2.share_img
            item.shareTitle = shareData2.share_title
            item.shareContent = shareData2.share_content
            // The user info is replaced only when the widget carries one; otherwise the item keeps
            // its existing user info.
            if (guestInfo != null) {
                item.setUserInfo(guestInfo)
                item.card = guestInfo
            }
            // Extras are passed on as read from share data, with no null check on the individual
            // fields.
            item.putExtraData("POSTER_SHARE_IMG", shareData2.share_img_post)
            item.putExtraData(
                "ASPECT_RATIO",
                shareData2.share_img_post_aspect_ratio
            )
            item.putExtraData(
                "EXTRA_POSTER_SHARE_HEAD_IMG",
                shareData2.share_head_img
            )
            item.putExtraData(
                "EXTRA_HEAD_ASPECT_RATIO",
                shareData2.share_head_img_aspect_ratio
            )
            item.putExtraData(
                "EXTRA_POST_DESC",
                shareData2.share_desc
            )
            item.putExtraData(
                "EXTRA_POST_HEAT",
                shareData2.share_heat
            )
            item.putExtraData(
                "EXTRA_POST_READ",
                shareData2.read_count
            )
            if (hotEvent2 != null) {
                item.putExtraData(
                    "EXTRA_POST_TITLE",
                    hotEvent2.title
                )
                item.putExtraData(
                    "EXTRA_POST_RANKING",
                    hotEvent2.ranking
                )
            }
            // The cast holds because share data is non-null only when the widget is a
            // ShareBtnWidget; the grey-mode value is null when findStructPageWidget finds no page
            // widget.
            item.putExtraData(
                "EXTRA_POST_IS_GRAY_COLOR",
                findStructPageWidget(widget as ShareBtnWidget)?.enableGreyMode()
            )
        }
    }

    /**
     * 创建 Item 对象并从 ShareBtnWidget 填充分享数据。
     *
     * @param widget 包含分享信息的 ShareBtnWidget
     * @return 填充了分享数据的 Item 对象
     */
    @JvmStatic
    fun createItemFromWidget(widget: ShareBtnWidget): Item {
        val item = Item()
        fillItemFromWidget(item, widget)
        return item
    }

    /**
     * 同步分享数据到 DataStore。
     *
     * @param widget 包含分享信息的 ShareBtnWidget
     * @param dataStore 目标 DataStore
     */
    @JvmStatic
    fun bindShareDataToStore(widget: ShareBtnWidget?, dataStore: DataStore?) {
        if (widget == null || dataStore == null) return
        // Both keys are set on every call, and null is passed when the widget has no data.
        dataStore.setValue(DataKey.SHARE_INFO, widget.data?.shareData)
        dataStore.setValue(DataKey.HOT_EVENT, widget.data?.hot_event)
    }

    /**
     * 是否启用分享，目前恒返回 false。
     *
     * @param widget 要检查的 ShareBtnWidget
     */
    @JvmStatic
    fun isShareEnabled(widget: ShareBtnWidget): Boolean {
        return false
    }
}
