/*
 * Hosts the action bar of one video card in a following-channel video list and connects the card's
 * actions to the page host, the event dispatcher and a dislike dialog. setData or updateItem
 * stores the item and builds a CareVideoListActionBarHolder on first use, giving it
 * careVideoListBridge as its callback. The bridge's overrides read operatorHandler, dispatcher and
 * dataItem each time they are called, so setPageOperatorHandler and setEventDispatcher should run
 * before the bar acts. A dislike goes through setContextInfoProvider, which either opens a
 * feedback dialog whose callback deletes the video 500 ms later, or shows a toast and deletes at
 * once. showInScreen and dismissInScreen update the dislike guide counters and close an open
 * dialog when the card leaves the screen.
 */
package com.tencent.news.kkvideo.shortvideov2.actionbar

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.news.basic.ability.ShareParams
import com.tencent.news.actionbutton.view
import com.tencent.news.boss.InterestReporter
import com.tencent.news.data.ItemClassifier
import com.tencent.news.detail.interfaces.DetailDialogApi
import com.tencent.news.dialog.base.PopDialog
import com.tencent.news.handy.dispatcher.ViewGroupDispatcher
import com.tencent.news.handy.dispatcher.EventDispatcher2 as EventDispatcher
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.createEvent
import com.tencent.news.handy.event.createEventWithData
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.http.NetworkCommandHelper
import com.tencent.news.kkvideo.shortvideo.ImmersivePlayStrategy
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as VideoContainerContract
import com.tencent.news.kkvideo.shortvideo.behavior.cast.CastBehaviorProvider
import com.tencent.news.kkvideo.shortvideo.behavior.pip.getShareDialogBehavior
import com.tencent.news.kkvideo.shortvideo.getStrategy
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.ShortVideoControl
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.subpage.SubPageEventData
import com.tencent.news.kkvideo.shortvideov2.transition.CareVideoPageState
import com.tencent.news.kkvideo.shortvideov2.transition.isTransitionBlocked
import com.tencent.news.kkvideo.shortvideov2.view.isVerticalVideo
import com.tencent.news.kkvideo.shortvideov2.view.tips.DislikeGuideManager
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.share.sharedialog.ShareItemCallback
import com.tencent.news.share.sharedialog.ShareItemActions
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.tad.business.manager.AdManager
import com.tencent.news.tad.common.report.AdExposureReporter
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.tip.ToastHelper
import com.tencent.news.extension.isTrue
import java.lang.ref.WeakReference

/**
 * 正在关注频道 - 视频条目容器
 */
open class CareVideoActionBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ShortVideoItemView {

    /**
     * Callback object handed to the action bar holder; it is built once in init and shared for the
     * lifetime of this view.
     */
    val careVideoListBridge: ShortVideoControl;

    /**
     * Current item; null until setData or updateItem runs, so bridge methods reading it must cope
     * with null.
     */
    private var dataItem: Item? = null
    private var channel: String = ""
    /**
     * Card position from setData; only position 0 publishes ShareParams after a dislike is chosen
     * in the dialog.
     */
    private var position: Int = 0;

    /**
     * Set by setEventDispatcher; every event this view and the bridge send is passed to it.
     */
    private var dispatcher: EventDispatcher<*>? = null
    /**
     * Created on the first bind by buildActionBarHolder and reused for later items.
     */
    var actionBarHolder: CareVideoListActionBarHolder? = null
    /**
     * Page host from setPageOperatorHandler; the bridge asks it for strategy, share behaviour,
     * dislike permission and page state.
     */
    private var operatorHandler: VideoPageHost? = null;

    /**
     * Held weakly so this view does not keep the dialog alive; cleared in dismissInScreen.
     */
    private var mDislikeReasonView: WeakReference<PopDialog>? = null

    init {
        careVideoListBridge = object : ShortVideoControl() {

            override fun getVideoContainer(): ViewGroup {
                // Requires the bar to be attached to a ViewGroup parent; the cast throws when
                // there is no parent.
                return this@CareVideoActionBar.parent as ViewGroup
            }

            override fun getShareDialog(): ShareItemActions? {
                return getShareDialogBehavior(operatorHandler);
            }

            override fun getShareController(): ShareItemCallback? {
                return CastBehaviorProvider.getShareBehavior(operatorHandler);
            }

            override fun getVideoContract(): ImmersivePlayStrategy? {
                return operatorHandler.getStrategy();
            }

            override fun getEventDispatcher(): ViewGroupDispatcher? {
                // Safe cast: returns null when the dispatcher set is not a ViewGroupDispatcher.
                return dispatcher as? ViewGroupDispatcher;
            }

            /**
             * 是否支持点击不感兴趣按钮，点击事件是否响应
             */
            override fun enableDislike(): Boolean {
                // With no page host, dislike stays enabled.
                return operatorHandler?.enableDislike() ?: true
            }

            override fun setContextInfoProvider(provider: IContextInfoProvider?) {
                // Ad items are reported for exposure and handed to AdManager before either
                // feedback style runs.
                if (dataItem is IStreamItem) {
                    Services.callMayNull(AdExposureReporter::class.java) { it.reportExposure(dataItem as IStreamItem) }
                    Services.callMayNull(AdManager::class.java) { it.addAdvert(dataItem as IStreamItem) }
                }

                // Remote switch that chooses between the dialog flow and the immediate
                // toast-and-delete flow.
                val newStyle = RemoteValues.isEnabledByDefault()
                if (newStyle) {
                    showNewNegativeFeedbackStyle(provider)
                } else {
                    ToastHelper.getInstance()
                        .showDefault("操作成功，将减少此类视频推荐")
                    deleteVideo(provider)
                }
            }

            override fun resetPlayState() {
                dispatchEvent(createEvent("event_id_on_zan"), getEventDispatcher())
            }

            override fun onDestroyView() {
                dispatchEvent(createEvent("event_id_on_share"), getEventDispatcher())
                // Marks a pending transition on the page state, which hideShareEntry clears again;
                // nothing happens when the host has no CareVideoPageState.
                getPageState()?.hasPendingTransition = true
            }

            override fun onCleanup() {
                dispatchEvent(createEvent("event_id_on_favor"), getEventDispatcher())
            }

            override fun onRefresh() {
                dispatchEvent(createEvent("event_id_modify_display_config"), getEventDispatcher())
            }

            override fun onPageSelected() {
                val bundle = Bundle()
                // Falls back to the title only for vertical videos whose content property is
                // empty. A vertical item with no property and title "abc" sets the comment style
                // flag; a horizontal one does not.
                var desc = ItemClassifier.getContentProperty(dataItem)
                if ((desc == null || desc.isEmpty()) && dataItem.isVerticalVideo()) {
                    desc = dataItem?.title ?: ""
                }

                if (desc.isNullOrEmpty().not()) {
                    bundle.putBoolean("show_comment_style_view", true)
                }
                // Sent even when the bundle is empty, in which case the panel is asked to open
                // without the comment style flag.
                val event = SubPageEventData("event_id_show_comment_panel", bundle)
                dispatchEvent(event, dispatcher)
            }

            override fun hideShareEntry() {
                getPageState()?.hasPendingTransition = false
            }

            fun getPageState(): CareVideoPageState? {
                // Null when there is no host or the host has no CareVideoPageState behaviour.
                return operatorHandler?.getBehavior(CareVideoPageState::class.java)
            }
        }
    }

    /**
     * 显示正在关注频道点击遮罩样式的反馈弹窗
     */
    private fun showNewNegativeFeedbackStyle(contextInfoProvider: IContextInfoProvider?) {
        // Without a bound item, no dialog is opened.
        val item = dataItem ?: return
        // The lambda runs when the dialog reports a choice; deletion is posted to run 500 ms later
        // on this view.
        Services.get(DetailDialogApi::class.java, "_default_impl_", null)?.createDialog(context, item, channel) {
            postDelayed({
                deleteVideo(contextInfoProvider)
            }, 500L)

            if (position == 0) {
                // Reads dataItem again instead of the captured item, so it depends on dataItem
                // still being non-null when the callback fires.
                RxBus.getDefault().publish(ShareParams(dataItem!!.id, "", 1, 1))
            }
        }?.also {
            // Kept only if the service returned a dialog, so dismissInScreen can close it later.
            this.mDislikeReasonView = WeakReference(it)
        }
    }

    private fun deleteVideo(contextInfoProvider: IContextInfoProvider?) {
        // Sends the delete interest request, then dispatches the dislike event carrying the item
        // id, which is null if no item is bound.
        val httpTagInterface = InterestReporter.buildInterestRequest("delete", dataItem, channel, false, contextInfoProvider)
        NetworkCommandHelper.executeCommand(httpTagInterface, null)
        dispatchEvent(createEventWithData("event_id_dislike", dataItem?.id), dispatcher)
    }

    private fun getShareButtonView(): View {
        // Uses the bar's button at index 5 as the anchor view, falling back to this view when the
        // holder, bar or button is missing.
        return actionBarHolder?.getBar()?.getButton(5)?.view ?: this
    }

    private fun updateWithItem(item: Item) {
        dataItem = item
        // Lazy creation means subclasses overriding buildActionBarHolder are only asked once per
        // view.
        if (this.actionBarHolder == null) {
            this.actionBarHolder = buildActionBarHolder()
        }
        // Binds using item.indexPosition, not the position field stored by setData.
        actionBarHolder?.bindItem(item, channel, item.indexPosition)
    }

    open fun buildActionBarHolder(): CareVideoListActionBarHolder {
        // Open so subclasses can supply another holder; the bridge is passed in as its callback.
        return CareVideoListActionBarHolder(ActionBarParams(context, careVideoListBridge), this)
    }

    /**
     * This and the lifecycle, touch and playback overrides below only delegate to the
     * ShortVideoItemView defaults.
     */
    override fun attachContainerContract(contract: VideoContainerContract?) {
        super.attachContainerContract(contract)
    }

    override fun attachToPager() {
        super.attachToPager()
    }

    override fun detachToPager() {
        super.detachToPager()
    }

    override fun onCardDraw() {
        super.onCardDraw()
    }

    override fun updatePosition(position: Int) {
        super.updatePosition(position)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun attachVideoContainer() {
        super.attachVideoContainer()
    }

    override fun onPullLeft(offset: Float) {
        super.onPullLeft(offset)
    }

    override fun onTouchEventUp(): Boolean {
        return super.onTouchEventUp()
    }

    override fun onTouchEventDown(event: MotionEvent, videoUiContext: VideoUiContext?) {
        super.onTouchEventDown(event, videoUiContext)
    }

    override fun onTouchEventCancel() {
        super.onTouchEventCancel()
    }

    override fun onVideoComplete(isLoop: Boolean) {
        super.onVideoComplete(isLoop)
    }

    override fun onVideoPause() {
        super.onVideoPause()
    }

    override fun onVideoPrepared() {
        super.onVideoPrepared()
    }

    override fun onVideoStart() {
        super.onVideoStart()
    }

    override fun onVideoStartRender() {
        super.onVideoStartRender()
    }

    override fun onVideoStop(what: Int, extra: Int, message: String?) {
        super.onVideoStop(what, extra, message)
    }

    override fun performDoubleTap(x: Float, y: Float) {
        super.performDoubleTap(x, y)
    }

    override fun performSingleTap() {
        super.performSingleTap()
    }

    override fun isInLongPressState(): Boolean {
        return super.isInLongPressState()
    }

    override fun onEvent(event: HandyEvent<*>) {
        super.onEvent(event)
        // Re-dispatches the guide event with the share button as its data only when the incoming
        // event had no data and the host's transition is blocked. The re-sent event carries data,
        // so receiving it does not trigger another dispatch.
        if ("event_id_aigc_chat_guide" == event.identifier && event.data == null &&
            operatorHandler?.let { isTransitionBlocked(it) }.isTrue()) {
            dispatchEvent(createEventWithData("event_id_aigc_chat_guide", getShareButtonView()), dispatcher)
        }
    }

    override fun onAndroidNActivityLeave() {
        super.onAndroidNActivityLeave()
    }

    override fun onHideByTabChange() {
        super.onHideByTabChange()
    }

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onActivityKeyDown(keyCode, event)
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher<*>) {
        // Replaces any earlier dispatcher; bridge methods use the new one on their next call.
        this.dispatcher = dispatcher
    }

    override fun setPageOperatorHandler(handler: VideoPageHost?) {
        super.setPageOperatorHandler(handler)
        // Stored after the super call, and read by the bridge on each use, so a later handler
        // replaces the earlier one.
        this.operatorHandler = handler
    }

    override fun setData(item: Item, position: Int, channel: String) {
        // Channel and position are stored before binding, because updateWithItem passes channel to
        // the holder.
        this.channel = channel
        this.position = position
        updateWithItem(item)
    }

    override fun updateItem(item: Item) {
        // Keeps the channel and position from the last setData.
        updateWithItem(item)
    }

    override fun showInScreen() {
        actionBarHolder?.showInScreen()
        // Show time is recorded on every appearance, before deciding whether to dispatch the
        // guide.
        DislikeGuideManager.recordShowTime()
        if (operatorHandler?.let { isTransitionBlocked(it) }.isTrue() &&
            DislikeGuideManager.shouldShowGuide(channel)) {
            dispatchEvent(createEventWithData("event_id_dislike_guide", getShareButtonView()), dispatcher)
        }
    }

    override fun dismissInScreen(isScroll: Boolean) {
        actionBarHolder?.dismissInScreen(isScroll)
        // Closes the dislike dialog if it is still alive, so it does not outlive the card going
        // off screen.
        mDislikeReasonView?.let {
            it.get()?.dismissDialog()
        }
        mDislikeReasonView = null
        // The click count advances only when the host's transition is blocked.
        if (operatorHandler?.let { isTransitionBlocked(it) }.isTrue()){
            DislikeGuideManager.updateClickCount()
        }
    }

    override fun release() {
        actionBarHolder?.release()
    }

    override fun onResume() {
        actionBarHolder?.onResume()
    }

    override fun onPause() {
        actionBarHolder?.onPause()
    }

    override fun onBack(): Boolean {
        // With no holder, the back press is not consumed.
        return actionBarHolder?.onBack() ?: false
    }
}
