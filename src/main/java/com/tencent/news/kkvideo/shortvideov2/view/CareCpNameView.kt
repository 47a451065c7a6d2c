/*
 * Shows the author nickname of a short-video card and opens a co-creator panel, leaves the page or
 * opens the author's space when tapped. setData or updateItem store the item and fill the text,
 * hiding the view when no nickname exists. setPageOperatorHandler and setEventDispatcher supply
 * the host and dispatcher that the click path reads later. So clicks only work after those calls
 * have run. All other ShortVideoItemView callbacks just forward to the interface defaults.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.tencent.news.autoreport.ElementReporter.ElementReporterBuilder
import com.tencent.news.base.QuitUtils
import com.tencent.news.config.ChannelTypeUtil
import com.tencent.news.data.ItemClassifier
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideo.isFromCp
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as VideoContainerContract
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.text.FontTextView
import com.tencent.news.user.api.UserMediaHelper
import com.tencent.news.video.relate.CoCreatorPanelEvent
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class CareCpNameView : FontTextView, ShortVideoItemView {
    /**
     * Stays null until the first bind, so any click before that returns without doing anything.
     */
    private var item: Item? = null
    /**
     * Starts empty and is replaced on each setData call; it is read only when a click opens the
     * panel or the author's space.
     */
    private var channelId: String? = ""
    /**
     * This host is passed to isFromCp to choose between leaving the activity and opening the
     * author's space.
     */
    private var handler: VideoPageHost? = null
    /**
     * Stays null unless a dispatcher whose component type accepts this view has been set.
     */
    private var dispatcher: EventDispatcher2<ShortVideoItemView>? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The click handling runs between the collector's before and after hooks, so click
        // reporting wraps the whole action.
        setOnClickListener {
            EventCollector.getInstance().onViewClickedBefore(it)
            processOmClick()
            EventCollector.getInstance().onViewClicked(it)
        }
        ViewUtils.resetTextStyle(this)
    }

    /**
     * 绑定卡片数据
     */
    private fun bindData(item: Item) {
        // The item is stored before the nickname check, so it is kept even when the view ends up
        // hidden.
        this.item = item
        val guestInfo = ItemHelper.Helper.getGuestInfo(item)
        guestInfo?.debuggingPortrait()
        val name = guestInfo?.nick
        // A null guest, null nick or whitespace-only nick such as "  " all hide the view. In that
        // case no text is set and no exposure is reported.
        if (name.isNullOrBlank()) {
            // Visibility is only written when it would change, which avoids redundant view updates
            // on rebinding.
            if (visibility != View.GONE) visibility = GONE
            return
        }
        if (visibility != View.VISIBLE) visibility = VISIBLE
        val hasCoCreatorInfo = ItemClassifier.hasCoCards(item)
        // Co-creator types are marked only when the item has co-cards.
        if (hasCoCreatorInfo) ItemClassifier.markCoCreatorTypes(item)
        setText(name)
        // The reported element id depends on the same co-card check that decides the click action,
        // so exposure and click stay consistent.
        val elementId = if (hasCoCreatorInfo) "em_user_cocreator" else "em_user_nick"
        ElementReporterBuilder().setElementWithId(this, elementId).report()
    }

    /**
     * 分发联合创作者面板事件
     */
    private fun onCoCreator() {
        dispatchEvent(
            CoCreatorPanelEvent(channelId, item?.coCardList, item?.articleType, item?.id),
            dispatcher
        )
    }

    /**
     * 打开单个创作者的空间
     */
    private fun onSingleCreator(item: Item) {
        val bundle = Bundle().apply {
            putString("com.tencent_news_detail_chlid", channelId)
            putString("RSS_MEDIA_OPEN_FROM", "VerticalVideoDetail")
        }
        // A short video uses the video channel type, a video detail uses "video", and any other
        // item gets an empty id.
        val guestId = if (item.isShortVideo()) {
            ChannelTypeUtil.getVideoChannelType()
        } else if (item.isVideoDetail()) {
            "video"
        } else {
            ""
        }
        // The service lookup below is keyed by an interface type; the lookup is refused with
        // IllegalArgumentException otherwise.
        if (!UserMediaHelper::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // If no implementation is registered, run is skipped and the tap does nothing.
        Services.get(UserMediaHelper::class.java, "_default_impl_", null)?.run {
            openGuestSpaceAlt(context, GuestInfoUtils.getGuestInfo(item), channelId, guestId, bundle)
        }
    }

    /**
     * 处理点击事件
     */
    private fun processOmClick() {
        val item = item ?: return
        // Co-cards take priority. An item with co-cards opens the panel even when the page was
        // opened from a CP, and the CP check in turn wins over opening a single creator's space.
        if (ItemClassifier.hasCoCards(item)) {
            onCoCreator()
        } else if (isFromCp(handler)) {
            QuitUtils.quitActivity2(context)
        } else {
            onSingleCreator(item)
        }
    }

    /**
     * These overrides only forward to the interface defaults. Only setData, setEventDispatcher,
     * setPageOperatorHandler and updateItem add behaviour of their own.
     */
    override fun attachContainerContract(contract: VideoContainerContract?) = super.attachContainerContract(contract)
    override fun attachToPager() = super.attachToPager()
    override fun attachVideoContainer(): Unit = super.attachVideoContainer()
    override fun detachToPager(): Unit = super.detachToPager()
    override fun dismissInScreen(isStopPlayerIfNeed: Boolean) { super.dismissInScreen(isStopPlayerIfNeed) }
    override fun isInLongPressState(): Boolean = super.isInLongPressState()
    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean = super.onActivityKeyDown(keyCode, event)
    override fun onAndroidNActivityLeave(): Unit = super.onAndroidNActivityLeave()
    override fun onBack(): Boolean = super.onBack()
    override fun onCardDraw(): Unit = super.onCardDraw()
    override fun onEvent(ev: HandyEvent<*>): Unit = super.onEvent(ev)
    override fun onHideByTabChange(): Unit = super.onHideByTabChange()
    override fun onPause(): Unit = super.onPause()
    override fun onPullLeft(`param`: Float) { super.onPullLeft(`param`) }
    override fun onResume(): Unit = super.onResume()
    override fun onStop(): Unit = super.onStop()
    override fun onTouchEventCancel(): Unit = super.onTouchEventCancel()
    override fun onTouchEventDown(event: MotionEvent, callback: VideoUiContext?) { super.onTouchEventDown(event, callback) }
    override fun onTouchEventUp(): Boolean = super.onTouchEventUp()
    override fun onVideoComplete(resetUI: Boolean) = super.onVideoComplete(resetUI)
    override fun onVideoPause(): Unit = super.onVideoPause()
    override fun onVideoPrepared(): Unit = super.onVideoPrepared()
    override fun onVideoStart(): Unit = super.onVideoStart()
    override fun onVideoStartRender(): Unit = super.onVideoStartRender()
    override fun onVideoStop(code: Int, subCode: Int, message: String?) { super.onVideoStop(code, subCode, message) }
    override fun performDoubleTap(x: Float, y: Float) { super.performDoubleTap(x, y) }
    override fun performSingleTap(): Unit = super.performSingleTap()
    override fun release(): Unit = super.release()
    override fun setData(item: Item, position: Int, channelId: String) {
        super.setData(item, position, channelId)
        // The channel id is kept for the click handlers; bindData itself does not read it.
        this.channelId = channelId
        bindData(item)
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        super.setEventDispatcher(dispatcher)
        // The dispatcher is cast and kept only when its component type accepts this view.
        // Otherwise the previously held dispatcher stays in place.
        if (dispatcher.getComponentType().isInstance(this)) {
            this.dispatcher = dispatcher as EventDispatcher2<ShortVideoItemView>
        }
    }

    override fun setPageOperatorHandler(cb: VideoPageHost?) {
        super.setPageOperatorHandler(cb)
        // Passing null clears the host, which changes how isFromCp decides on the next click.
        handler = cb
    }

    override fun showInScreen(): Unit = super.showInScreen()
    /**
     * Rebinds the new item while keeping the channel id from the last setData call.
     */
    override fun updateItem(item: Item) { super.updateItem(item)
        bindData(item) }

    override fun updatePosition(position: Int) = super.updatePosition(position)
    override fun applySkin() = super.applySkin()
    override fun applyTextSize(): Unit = super.applyTextSize()

    /**
     * The error callback is only forwarded; this view shows no error state of its own.
     */
    override fun onCpError(showError: Boolean,
                           item: Item,
                           errMsg: String?,
                           errCode: Int,
                           errSubCode: Int,
                           enableRetry: Boolean,
                           btnlistenerOfMobileNetworkContinueButton: OnClickListener?,
                           btnlistenerOfMobileNetworkFlowSettingsButton: OnClickListener?,
                           btnlistenerOfErrorButton: OnClickListener?,
                           btnlistenerOfReplayButton: OnClickListener?) = super.onCpError(showError, item, errMsg, errCode, errSubCode, enableRetry, btnlistenerOfMobileNetworkContinueButton, btnlistenerOfMobileNetworkFlowSettingsButton, btnlistenerOfErrorButton, btnlistenerOfReplayButton)
}
