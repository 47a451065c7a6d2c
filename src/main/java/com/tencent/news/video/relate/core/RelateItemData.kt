package com.tencent.news.video.relate.core

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.tencent.news.model.pojo.Item

/**
 * A card's type, area, layout, channel and source item are fixed at build time. Display fields
 * such as title, subtitle and click listener are var and can be overwritten after the card is
 * built.
 */
class RelateItemData(
        val type: Int,
        val area: RelateRecommendArea,
        @LayoutRes val layoutRes: Int,
        val channel: String,
        val item: Item,
        val extraItem: Item? = null,
        /** 名称/标题 */
        var title: CharSequence? = "",
        /** 描述/副标题 */
        var subtitle: CharSequence? = "",
        var summary: CharSequence? = "",
        @DrawableRes var iconRes: Int = 0,
        @DrawableRes var badgeRes: Int? = 0,
        var tagIconUrl:String? = "",
        val showTag: Boolean = false,
        val imageWidth: Int = 0,
        val imageHeight: Int = 0,
        var tagName: String? = "",
        val tagItem: Item? = null,
        val eventName: String? = null,
        val params: Map<String, String>? = null,
        val highlighted: Boolean = false,
        val jumpUrl: String? = null,
        var clickListener: View.OnClickListener? = null,
        /** 按钮文本 */
        val buttonTextValue: String? = null,
        val giftDesc: String? = null,
        /** The card's link as built (search scheme, H5 link). */
        val schemaUrl: String? = null,
        /** Paddings of the card's head while it sticks (VIP area and welfare cards). */
        val stickHeadPaddingStartPx: Int = 0,
        val stickHeadPaddingEndPx: Int = 0,
        /** Whether the card fades in when it is shown. */
        val needFadeInAnim: Boolean = false
)
