/*
 * Renders a weibo post as a poster share card. The layout is inflated in init, and child views are
 * looked up lazily on first use. setData fills the portrait, name, label and content from the item
 * and its guest info. It then hides the author block for anonymous posts. adaptDensity rescales
 * padding and widths so the card fits the poster's output size.
 */
package com.tencent.news.share.view.poster

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.news.biz.share.R
import com.tencent.news.extension.inflateFromGroup
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.portrait.api.info.PortraitInfo2
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.config.VipResourceConfig
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.R as ResR
import com.tencent.news.skin.core.SkinInternalHelper
import com.tencent.news.ui.listitem.ItemDisplayApi
import com.tencent.news.ui.listitem.ListImageUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.utils.view.scaleMaxWidth
import com.tencent.news.utils.view.scalePadding
import com.tencent.news.utils.view.scaleWidth

/**
 * 微博卡片
 */
class PosterWeiboShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PosterShareContent {

    /**
     * The layout is attached to this view here, so each lazy findViewById below resolves against
     * the inflated children once it is first read.
     */
    init {
        SkinInternalHelper.setSkinAttrTag(this, context, attrs)
        inflateFromGroup(R.layout.poster_layout_weibo, this, true)
    }

    private val root by lazy { findViewById<View>(ResR.id.root) }
    private val nameTv by lazy { findViewById<TextView>(R.id.tv_name) }
    private val portraitView by lazy { findViewById<PortraitView>(R.id.portrait_img) }
    private val labelTv by lazy { findViewById<TextView>(R.id.tv_weibo_label) }
    private val contentTv by lazy { findViewById<TextView>(R.id.tv_weibo_content) }
    private val cpInfoLayout by lazy { findViewById<View>(R.id.rl_cp_info_layout) }

    /**
     * Tries the guest info lookup with an empty key first and falls back to the one-argument
     * lookup only when that returns null; each setter calls this again rather than sharing a
     * result.
     */
    private fun getOmInfo(item: Item): GuestInfo? {
        val omInfo: GuestInfo? = ItemHelper.Helper.getGuestInfo(item, "")
        return if (omInfo == null) {
            ItemHelper.Helper.getGuestInfo(item)
        } else {
            omInfo
        }
    }

    /**
     * 微博匿名时隐藏作者信息
     */
    private fun setDynamicHide(item: Item) {
        val omInfo = getOmInfo(item)
        // A null guest info counts as not anonymous, so the author block stays visible.
        ViewUtils.setVisibleOrGone(cpInfoLayout, !(omInfo?.isWeiboAnonymous ?: false))
    }

    private fun setOmName(item: Item) {
        val omInfo: GuestInfo? = getOmInfo(item)
        val nick = omInfo?.nick

        // A null or empty nick hides the name view instead of leaving earlier text showing.
        if (nick.isNullOrEmpty()) {
            ViewUtils.setVisibleOrGone(nameTv, false)
        } else {
            ViewUtils.setVisibleOrGone(nameTv, true)
            ViewUtils.setTextValue(nameTv, nick)
        }
    }

    private fun setOmPortrait(item: Item) {
        val omInfo: GuestInfo? = getOmInfo(item)

        val imgUrl = omInfo?.head_url
        // A missing head URL hides the portrait and skips building portrait info entirely.
        if (StringUtil.isEmpty(imgUrl)) {
            ViewUtils.setVisibleOrGone(portraitView, false)
            return
        }

        // The placeholder is centered without scaling, while the loaded avatar is cropped to fill
        // the icon.
        portraitView.portraitIcon.setDefaultImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
        portraitView.portraitIcon.scaleType = ImageView.ScaleType.CENTER_CROP
        portraitView.setPortraitImageHolder(ResR.drawable.default_avatar)
        val info = PortraitInfo2.PortraitInfoBuilder.create()
            .setTitle(imgUrl)
            .setSubtitle(omInfo?.nick)
            .setPortraitSize(PortraitSize.MIDDLE1_EXP_NOSCALE)
            .setVipInfo(VipResourceConfig.getResource(omInfo?.vipTypeNew ?: 0))
            .setAlwaysShown(ListImageUtils.isRightAlign(omInfo?.vip_place))
            .build()
        portraitView.setData(info)
        ViewUtils.setVisibleOrGone(portraitView, true)
    }

    private fun setWeiboContent(item: Item) {
        val text = Services.call(ItemDisplayApi::class.java).getDescription(item)

        if (text.isNullOrEmpty()) {
            ViewUtils.setVisibleOrGone(contentTv, false)
        } else {
            ViewUtils.setTextValue(contentTv, text)
            ViewUtils.setVisibleOrGone(contentTv, true)
        }
    }

    private fun setWeiboLabel(item: Item) {
        var text = ""
        val omInfo = getOmInfo(item)
        val desc = omInfo?.vip_desc
        // The vip description is shown only for audited posts; otherwise the label gets an empty
        // string rather than being hidden.
        if (!desc.isNullOrEmpty() && !item.isUnAuditedWeiBo()) {
            text += desc
        }
        ViewUtils.setTextValue(labelTv, text)
    }

    override fun adaptDensity() {
        root.scalePadding()

        // 头像
        portraitView.scaleWidth()
        nameTv.scaleMaxWidth()
        labelTv.scaleMaxWidth()

        contentTv.scaleWidth(mark = false)
        contentTv.scaleMaxWidth()
    }

    /**
     * title is ignored, and a null item leaves every view as inflated. setDynamicHide runs last,
     * so an anonymous post hides the whole author block even after its portrait and name were made
     * visible.
     */
    override fun setData(title: String?, item: Item?) {
        item ?: return
        setOmPortrait(item)
        setOmName(item)
        setWeiboLabel(item)
        setWeiboContent(item)
        setDynamicHide(item)
    }
}
