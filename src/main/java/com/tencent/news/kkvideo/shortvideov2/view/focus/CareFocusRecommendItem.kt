/*
 * Holds one recommended-account row. The init block runs once per holder: it finds the child
 * views, registers with MyFocusCache, styles the focus button and scales the views. bindData then
 * refills the views for each bound card. GuestFocusController ties the button to the card's
 * guestInfo, and both bindData and cache syncs call onActionClick on it. Taps on the row and on
 * the button both run onFocusClick first and then hand off to the controller or to a portrait or
 * CP launch, wrapped in EventCollector before/after hooks.
 */
package com.tencent.news.kkvideo.shortvideov2.view.focus

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenInt
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.setTextOrHide
import com.tencent.news.focus.behavior.bg.ThemeFocusBackground
import com.tencent.news.focus.behavior.config.AltBehaviorConfigThree
import com.tencent.news.focus.behavior.config.FocusBehaviorConfig
import com.tencent.news.focus.behavior.preicon.FocusPreIconNormal
import com.tencent.news.focus.behavior.text.FocusTextAlt
import com.tencent.news.focus.view.CustomFocusBtn
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.AttrRes2
import com.tencent.news.res.ResIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.res.ResourceIds
import com.tencent.news.ui.GuestFocusController
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.user.api.GuestPortraitChecker
import com.tencent.news.user.cp.api.CpLauncher
import com.tencent.news.utils.view.scaleAllViews
import com.tencent.news.utils.view.scaleHeight
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class CareFocusRecommendItem(
    view: View,
    private var onFocusClick:()->Unit
) : RecyclerView.ViewHolder(view), MyFocusCache.SubSyncListener {
    private var portraitView: PortraitView = findChildView(ResIds.portraitView, view)
    private var nameView: TextView = findChildView(ResIds.nameView, view)
    private var descView: TextView = findChildView(ResIds.descView, view)
    private var tagView1: TextView = findChildView(ShortVideoIds.tagView1, view)
    private var tagView2: TextView = findChildView(ShortVideoIds.tagView2, view)
    private var focusBtn: CustomFocusBtn = findChildView(ResIds.focusBtn, view)
    private var focusBtnController = GuestFocusController(view.context, null, focusBtn)

    init {
        // The holder registers itself once, at construction. Cache syncs therefore reach it
        // through syncSubItem, whichever card it currently shows.
        MyFocusCache.getInstance().addSubListener(this)

        // The three nested config classes replace the background, text and pre-icon parts of this
        // behavior before it is applied to the button.
        val behavior: FocusBehaviorConfig = AltBehaviorConfigThree()
        behavior.background = FocusBgConfig()
        behavior.text = FocusTextConfig()
        behavior.preIcon = FocusPreIconConfig()
        focusBtn.setFocusBtnConfigBehavior(behavior)

        // onFocusClick runs before the controller handles the tap, and both run between the
        // collector's before and after hooks.
        focusBtn.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            onFocusClick()
            focusBtnController.onClick(view)
            EventCollector.getInstance().onViewClicked(view)
        }

        // 消费点击，不做其他处理
        findChildView<View>(ShortVideoIds.extraClickArea, view)
            .setOnClickListener { clickedView ->
                EventCollector.getInstance().onViewClickedBefore(clickedView)
                EventCollector.getInstance().onViewClicked(clickedView)
            }

        // 头像
        portraitView.run {
            // CENTER_CROP fills the avatar frame. The holder image is used until portrait data
            // loads.
            portraitIcon.scaleType = ImageView.ScaleType.CENTER_CROP
            setPortraitImageHolder(ResIdsPrimary.defaultAvatar)
        }

        // 按屏幕尺寸缩放
        listOf(nameView, descView, tagView1, tagView2, focusBtn).scaleAllViews()
        // The tags and the whole row get a fixed scaled height after the general scaling above.
        tagView1.scaleHeight(ResourceIds.tagHeight)
        tagView2.scaleHeight(ResourceIds.tagHeight)
        view.scaleHeight(ResourceIds.itemHeight)
    }

    fun bindData(data:FocusCardData?){
        // A null card leaves the previous row's text, listener and controller data in place.
        data?: return
        portraitView.setData(data.portraitInfo)
        nameView.text = data.nick
        descView.text = data.vipDesc
        val tags = data.tags
        // Only the first two tags are shown. With a single tag, tagView2 receives null, and tags
        // past index 1 are never displayed.
        tagView1.setTextOrHide(tags.getOrNull(0))
        tagView2.setTextOrHide(tags.getOrNull(1))
        // The new guestInfo must be set before onActionClick so the button acts on this card
        // rather than the recycled one.
        focusBtnController.setDataProvider(data.guestInfo)
        focusBtnController.onActionClick()

        // The exposure is keyed by the article UUID, with report parameters taken from guestInfo.
        itemView.reportExposureOnce("em_item_user", true) {
            it.setUniqueId(data.item.articleUUID)
            it.putParams(data.guestInfo.getAutoReportData())
        }

        // The listener is replaced on each bind so that it captures the current card.
        itemView.setOnClickListener { view ->
            when (view) {
                is View -> EventCollector.getInstance().onViewClickedBefore(view)
            }
            onFocusClick()
            // Services.get is only reached with an interface type; anything else throws here.
            if (!GuestPortraitChecker::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            // A missing checker gives null. Unless isTrue reports the result as handled, the CP
            // page opens instead, using the card's channelId.
            Services.get(GuestPortraitChecker::class.java, "_default_impl_", null)
                ?.handlePortraitClick(itemView.context, data.item, data.guestInfo, data.portraitInfo)
                .isTrue()
                .not()
                .let { notHandled ->
                    if (notHandled) {
                        Services.get(CpLauncher::class.java)?.openCpSimple(
                            itemView.context,
                            data.guestInfo,
                            data.channelId,
                            null
                        )
                    }
                }

            when (view) {
                is View -> EventCollector.getInstance().onViewClicked(view)
            }
        }
    }

    /**
     * subItem is unused. Every cache sync refreshes this row's button for the guestInfo bound
     * last.
     */
    override fun syncSubItem(subItem: SubSimpleItem) {
        // 更新focus按钮状态
        focusBtnController.onActionClick()
    }

    /**
     * Width and height come from dimension resources, and a separate drawable is used once the
     * account is focused.
     */
    private class FocusBgConfig : ThemeFocusBackground() {
        override fun getFocusHeight(): Int = getDimenInt(ResourceIds.focusBtnHeight)

        override fun getFocusWidth(): Int = getDimenInt(ResourceIds.focusBtnWidth)

        override fun getFocusedBgRes(): Int {
            return ResIdsPrimary.focusBtnFocusedBg
        }
    }

    private class FocusTextConfig : FocusTextAlt() {
        override fun getFocusedSize(): Int = getDimenInt(ResourceIds.focusTextSize)

        /**
         * Returns the AttrRes2 value directly, while the size getters resolve dimensions.
         */
        override fun getFocusedColor(): Int = AttrRes2.focusTextColor
    }

    private class FocusPreIconConfig : FocusPreIconNormal() {
        override fun getTextSize(): Int = getDimenInt(ResourceIds.focusIconTextSize)
    }
}
