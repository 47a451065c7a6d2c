/*
 * Shows the author avatar of a short-video item and, beside it, a follow control. setData stores
 * the position and channel, then bindData reads the guest info from the item. It fills the
 * PortraitView first and the follow view second, because the follow view's visibility depends on
 * whether the avatar ended up visible. A tap on the avatar goes through onClick to processOmClick,
 * which opens the author's space or closes the activity. Most host callbacks just delegate to the
 * ShortVideoItemView defaults; the dispatcher and the page handler are also kept here, for the
 * follow-state event and the click decision.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.base.QuitUtils
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoResIdsA
import com.tencent.news.config.ChannelTypeUtil
import com.tencent.news.debug.tnbuddy.TNBuddyNavigator
import com.tencent.news.extension.findChildView
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.inflateView
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.createEventWithData
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.isFromCp
import com.tencent.news.kkvideo.shortvideo.isSameOuterCp
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.portrait.api.info.PortraitInfo2
import com.tencent.news.portrait.api.size.PortraitSize
import com.tencent.news.portrait.api.vip.VipType
import com.tencent.news.portrait.impl.PortraitView
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResourceIds
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.ui.guest.view.VipPortraitBuilder
import com.tencent.news.user.api.GuestPortraitChecker
import com.tencent.news.user.api.UserMediaHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import kotlin.jvm.JvmOverloads

/**
 * 关注视频的头像
 *
 */
class CareVideoPortraitViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ShortVideoItemView, View.OnClickListener {

    /**
     * Channel of the bound item, set by setData and bindData; updateItem reuses it when rebinding,
     * and it is copied into the navigation bundle.
     */
    private var channelId: String? = null
    /**
     * Kept by setPageOperatorHandler and checked with isSameOuterCp and isFromCp, so a tap can
     * close the current activity instead of opening a new page.
     */
    private var handler: VideoPageHost? = null
    /**
     * Stays null until setEventDispatcher runs; the follow-state event in bindFocusViewData is
     * sent through it.
     */
    private var eventDispatcher: EventDispatcher2<*>? = null
    private var omFocusLottieView: CareVideoFocusLottieView? = null
    private var portraitView: PortraitView? = null
    /**
     * The seq passed to setData, forwarded to the follow view when it binds.
     */
    private var position: Int = 0

    /**
     * Inflates the layout attached to this view, then looks up the two child views that every
     * binding step uses through safe calls.
     */
    init {
        inflateView(ShortVideoResIdsA.careVideoPortraitLayout, this, true)
        portraitView = findChildView<PortraitView>(ShortVideoIds.portraitView, this)
        omFocusLottieView = findChildView<CareVideoFocusLottieView>(ShortVideoIds.focusLottieView, this)

    }

    /**
     * Last bound item, read again by processOmClick when the avatar is tapped.
     */
    private var item: Item? = null

    /**
     * Portrait binding must run before focus binding, since bindFocusViewData decides from the
     * portrait's visibility.
     */
    private fun bindData(item: Item, channelId: String?) {
        this.item = item
        this.channelId = channelId
        val guestInfo = ItemHelper.Helper.getGuestInfo(item)
        guestInfo?.debuggingPortrait()
        bindPortraitViewData(item, guestInfo)
        bindFocusViewData(item, guestInfo, channelId)
    }

    /**
     * The follow view shows only when the avatar is visible, the guest info is available and it is
     * not the current user. Example: guest info with an empty head_url makes the avatar GONE, so
     * the follow view is hidden too and a false focus state is dispatched.
     */
    private fun bindFocusViewData(item: Item, info: GuestInfo?, s1: String?) {
        if (portraitView?.visibility == VISIBLE
            && GuestInfoUtils.isAvailable(info) && !GuestInfoUtils.isCurrentUser(info)
        ) {
            omFocusLottieView?.visibility = VISIBLE
            omFocusLottieView?.bindItemData(position, item, info, s1)
        } else {
            // Listeners are told "not followed" whenever the control is hidden, so they do not
            // keep the state of a previously bound item.
            omFocusLottieView?.visibility = GONE
            // 通知关注状态为未关注
            dispatchEvent(createEventWithData("event_id_focus_state", false), eventDispatcher)
        }
    }

    /**
     * Runs on every setData; setting the listener again replaces the previous one.
     */
    private fun bindListener() {
        portraitView?.setOnClickListener(this)
    }


    /**
     * With no guest info or no head_url the avatar is hidden and nothing else is bound or
     * reported.
     */
    private fun bindPortraitViewData(item: Item, info: GuestInfo?) {
        // 判空
        if (info == null || StringUtil.isEmpty(info.head_url)) {
            portraitView?.visibility = GONE
            return
        }

        // 设置个人头像
        portraitView?.visibility = VISIBLE
        portraitView?.portraitIcon?.scaleType = ImageView.ScaleType.CENTER_CROP
        portraitView?.setPortraitImageHolder(ResIdsPrimary.portraitPlaceholder)
        //头像
        val vipTypeVal: VipType = VipType.NONE
        val builder: PortraitInfo2.PortraitInfoBuilder = VipPortraitBuilder.create4()
            .setTag(info.head_url)
            .setText(info.nick)
            .setSizeConfig(getPortraitSize())
            .setPosition(getDimenPixels(ResourceIds.portraitPosition))
            .setLiveRoomInfo2(info.liveInfo)
            .setJumpUrl(info.suid)
            .setVipType2(vipTypeVal)
        portraitView?.setData(builder.build())
        TNBuddyNavigator.showTnBuddyPage(portraitView, info, item)

        // The checker service may be absent; in that case the plain head element id is reported.
        val checker = Services.get(GuestPortraitChecker::class.java)

        //如果展示动态头像
        if (checker != null && checker.canShowPortrait(GuestInfoUtils.getGuestInfo(item), getPortraitSize())) {
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(portraitView, "em_user_live")
                .report()
        } else {
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(portraitView, "em_user_head")
                .report()
        }

    }

    /**
     * A single fixed size, so binding, the checker query and click handling all use the same size.
     */
    private fun getPortraitSize(): PortraitSize {
        return PortraitSize.MIDDLE_CARE
    }


    /**
     * 跳转CP页
     */

    private fun navToCpActivity(item: Item?, currentTabId: String?, newsType: String?, bundle: Bundle?) {
        // A null item, or a missing UserMediaHelper service, makes this a no-op.
        if (item != null) {
            val mediaHelper = Services.get(UserMediaHelper::class.java, "_default_impl_", null)
            mediaHelper?.openGuestSpaceWithBundle(
                context, GuestInfoUtils.getGuestInfo(item), currentTabId,
                newsType, bundle
            )
        }
    }

    /**
     * Order of precedence: the checker may consume the tap first. Then, coming from the same CP or
     * from a CP page, the activity is closed. Only otherwise is the guest space opened.
     */
    private fun processOmClick() {

        val checker = Services.get(GuestPortraitChecker::class.java)
        if (checker != null && checker.handlePortraitClick(
                context, item, GuestInfoUtils.getGuestInfo(item),
                getPortraitSize()
            )
        ) {
            return
        }
        // This check comes before the null-item check, so a null item coming from a CP page still
        // closes the activity.
        if (isSameOuterCp(handler, item)
            || isFromCp(handler)
        ) {
            QuitUtils.quitActivity2(context)
            return
        }
        if (item == null) {
            return
        }
        // The bundle carries the channel and the fixed open source "VerticalVideoDetail" to the
        // opened page.
        val bundle: Bundle = Bundle()
        bundle.putString("com.tencent_news_detail_chlid", channelId)
        bundle.putString("RSS_MEDIA_OPEN_FROM", "VerticalVideoDetail")
        // A short video takes the channel type from ChannelTypeUtil, a video detail takes "video",
        // and anything else an empty string. isShortVideo is tested first, so an item flagged as
        // both gets the channel type.
        val newsType = if (item?.isShortVideo == true) {
            ChannelTypeUtil.getVideoChannelType()
        } else if (item?.isVideoDetail == true) {
            "video"
        } else {
            ""
        }
        navToCpActivity(item, channelId, newsType, bundle)
    }


    /**
     * Most of the callbacks below only call the interface's default, with no extra handling in
     * this view.
     */
    override fun attachContainerContract(n: com.tencent.news.kkvideo.shortvideo.VideoPageHost?) =
        super.attachContainerContract(n)

    override fun attachToPager() = super.attachToPager()

    override fun attachVideoContainer() = super.attachVideoContainer()

    override fun detachToPager() = super.detachToPager()

    override fun dismissInScreen(dismiss: Boolean) = super.dismissInScreen(dismiss)

    override fun isInLongPressState() = super.isInLongPressState()

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent) = super.onActivityKeyDown(keyCode, event)

    override fun onAndroidNActivityLeave() = super.onAndroidNActivityLeave()

    override fun onBack() = super.onBack()

    override fun onCardDraw() = super.onCardDraw()

    /**
     * The EventCollector calls bracket the handling so the tap is recorded before and after; only
     * the avatar id triggers navigation.
     */
    override fun onClick(view: View) {
        EventCollector.getInstance().onViewClickedBefore(view)
        val id = view.id
        if (id == ShortVideoIds.portraitView) {
            processOmClick()
        }
        EventCollector.getInstance().onViewClicked(view)
    }

    override fun onEvent(event: HandyEvent<*>) = super.onEvent(event)

    override fun onHideByTabChange() = super.onHideByTabChange()

    override fun onPause() = super.onPause()

    override fun onPullLeft(progress: Float) = super.onPullLeft(progress)

    override fun onResume() = super.onResume()

    override fun onStop() = super.onStop()

    override fun onTouchEventCancel() = super.onTouchEventCancel()

    override fun onTouchEventDown(event: MotionEvent, uiContext: VideoUiContext?) = super.onTouchEventDown(event, uiContext)

    override fun onTouchEventUp() = super.onTouchEventUp()

    override fun onVideoComplete(isComplete: Boolean) = super.onVideoComplete(isComplete)

    override fun onVideoPause() = super.onVideoPause()

    override fun onVideoPrepared() = super.onVideoPrepared()

    override fun onVideoStart() = super.onVideoStart()

    override fun onVideoStartRender() = super.onVideoStartRender()

    override fun onVideoStop(errorCode: Int, errorType: Int, errorMessage: String?) = super.onVideoStop(errorCode, errorType, errorMessage)

    override fun performDoubleTap(x: Float, y: Float) = super.performDoubleTap(x, y)

    override fun performSingleTap() = super.performSingleTap()

    override fun release() = super.release()

    /**
     * Position and channel are stored before bindData, so the follow view receives the new seq.
     */
    override fun setData(item: Item, seq: Int, channelId: String) {
        if (item == null) {
            return
        }
        this.channelId = channelId
        this.position = seq
        bindData(item, channelId)
        bindListener()
    }

    /**
     * Keeps its own reference after delegating, for dispatching the focus-state event.
     */
    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        super.setEventDispatcher(dispatcher)
        eventDispatcher = dispatcher
    }

    /**
     * The handler is stored in also, after the default has run.
     */
    override fun setPageOperatorHandler(handler: VideoPageHost?) = super.setPageOperatorHandler(handler).also {
        this.handler = handler
    }

    override fun showInScreen() = super.showInScreen()

    /**
     * Rebinds with the channel kept from the last setData; position stays unchanged and no
     * listener is attached again.
     */
    override fun updateItem(item: Item) = super.updateItem(item).also { bindData(item, channelId) }

    override fun updatePosition(position: Int) = super.updatePosition(position)

}
