/*
 * Shows a list item with an image and a time/description line inside a card. Setup in init applies
 * the corner behavior to the image and sets the card's corner radius. setItemData binds the image
 * through a lazily created image behavior, then fills the time line. updateItemHelper refreshes
 * that line on its own, and subclasses can override how its text is built or bound.
 */
package com.tencent.news.ui.listitem.type

import android.content.Context
import android.widget.TextView
import com.tencent.news.biz.weibo.WeiboLayoutIds
import com.tencent.news.biz.weibo.WeiboViewIds
import com.tencent.news.job.image.RoundedAsyncImageView
import com.tencent.news.model.pojo.Item
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.EllipsizeTextHolder
import com.tencent.news.ui.listitem.behavior.ImageBindingBehavior
import com.tencent.news.ui.listitem.behavior.LargeImageBehavior
import com.tencent.news.ui.listitem.behavior.RoundedCornerBehavior
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.RoundedFrameLayout
import com.tencent.news.font.api.service.applyRenderTextFont

/**
 * 带关注时间信息的图文列表项
 */
open class AttentionTimeViewHolder(context: Context?) : EllipsizeTextHolder(context) {

    var imageView: RoundedAsyncImageView? = itemView.findViewById(com.tencent.news.res.ResIds.imageViewId)
    var timeView: TextView? = itemView.findViewById(WeiboViewIds.timeViewId)
    var cachedImageBehavior: ImageBindingBehavior<Item>? = null
    /**
     * Passed to ListItemUtils.getDescText as its exclusion list; it is a mutable var, so a
     * subclass can change which keys are left out.
     */
    var excludedKeys = ArrayList(listOf("comment", "time"))
    var cardLayout: RoundedFrameLayout? = itemView.findViewById(com.tencent.news.res.ResIds.cardLayoutId)

    init {
        imageView?.setBatchResponse(true)
        cornerBehavior.applyCorners(imageView)
        updateCornerRadius()
    }

    override fun setItemData(item: Item?, channel: String?, position: Int) {
        super.setItemData(item, channel, position)

        imageBehavior?.bindImage(imageView, getItem(), channel)

        bindAttentionTime(getItem())
    }

    override fun getLayoutId(): Int {
        return WeiboLayoutIds.attentionTimeItemLayout
    }

    override fun updateItemHelper() {
        super.updateItemHelper()
        bindAttentionTime(item)
    }

    open fun buildAttentionTimeText(item: Item): String {
        item.setSigValue("generate_attention_time_str")
        val remoteText = ListItemUtils.getRemoteValueText()
        // Adverts get an empty string, which bindAttentionTime turns into a hidden time view.
        return when {
            item.isAdvert -> ""// 广告 不展示关注用户信息
            else -> ListItemUtils.getDescText(item, remoteText, false, excludedKeys)
        }
    }

    val imageBehavior: ImageBindingBehavior<Item>?
        get() {
            // Created on first access and reused afterwards; createBehavior is not open, so every
            // instance gets a LargeImageBehavior.
            if (cachedImageBehavior == null) cachedImageBehavior = createBehavior()
            return cachedImageBehavior
        }

    fun createBehavior(): ImageBindingBehavior<Item> {
        return LargeImageBehavior()
    }

    open fun bindAttentionTime(item: Item?) {
        // A null item leaves the time view as it was.
        val nonNull = item ?: return
        val attentionTimeText = buildAttentionTimeText(nonNull)
        ViewUtils.setTextValue(timeView, attentionTimeText)
        // Empty text sets the view to GONE so it takes no space; any other text makes it visible.
        ViewUtils.setVisibleOrGone(timeView, !StringUtil.isEmpty(attentionTimeText))
        SkinHelper.setTextAppearanceRes(timeView, ListItemUtils.getTimelineWidthPx())
        timeView?.let { it.applyRenderTextFont() }
    }

    fun updateCornerRadius() {
        val behavior = cornerBehavior
        if (behavior is RoundedCornerBehavior) {
            // The radius is held in dp on the behavior and converted to pixels here; any other
            // behavior type leaves the card's corners untouched.
            val radius = DimenUtils.dpToPx(behavior.cornerRadius)
            // Only the last two corner arguments get the radius; the first two are set to zero.
            cardLayout?.setCornerRadius(0f, 0f, radius.toFloat(), radius.toFloat())
        }
    }
}
