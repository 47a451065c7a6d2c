/*
 * A short-video card view that adds a double-tap like animation on top of the like-animation
 * container and acts as an item view in the video pager. setData and updateItem store the current
 * item, which the tap, like and animation-URL paths then read. A double tap is dropped for special
 * or hot items, otherwise it goes through a thumb-up interceptor whose callback plays the Lottie
 * animation and, only when the network is available, posts and reports the like. The
 * "event_id_like" event posts the like without any animation. Most lifecycle, touch and video
 * callbacks pass to ShortVideoItemView's implementation; release passes to
 * LikeAnimationContainer's.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.actionbar.utils.getZanSkinText
import com.tencent.news.biz.weibo.api.WeiboItemChecker
import com.tencent.news.data.ItemClassifier
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as ContainerContract
import com.tencent.news.kkvideo.shortvideo.LikeAnimationContainer
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.config.CareVideoConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.network.checkNetworkAvailable
import com.tencent.news.news.list.api.NewsItemActionApi
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.text.StringUtil
import kotlin.jvm.JvmOverloads

class CareVideoLikeAnimationContainer : LikeAnimationContainer, ShortVideoItemView {
    /**
     * Set by setData and passed to shareItem in postZanEvent; stays null until the first bind.
     */
    private var channel: String? = null
    /**
     * The bound item, replaced by setData and updateItem; while it is null, likes are skipped and
     * the default animation source is used.
     */
    private var dataItem: Item? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Nothing happens at all if no ThumbUpInterceptor is registered, or if the interceptor never
     * invokes the callback.
     */
    override fun performDoubleTap(x: Float, y: Float) {
        // Special items get no animation and no like on double tap.
        if (SuperButtonOperator.isSpecialItem(dataItem)) {
            return
        }
        val weiboItemChecker = Services.get(WeiboItemChecker::class.java)
        if (weiboItemChecker != null && weiboItemChecker.isHotItem(dataItem)) {
            return
        }
        // Throws IllegalArgumentException before the service lookup if ThumbUpInterceptor is not
        // an interface type.
        if (!ThumbUpInterceptor::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        val thumbUpInterceptor = Services.get<ThumbUpInterceptor>(ThumbUpInterceptor::class.java, "_default_impl_", null)
        if (thumbUpInterceptor != null) {
            thumbUpInterceptor.performThumbUp(context) {
                executeThumbUpOrDownAfterLogin(x, y)
            }
        }
    }

    /**
     * 登录才能点赞
     */
    private fun executeThumbUpOrDownAfterLogin(x: Float, y: Float) {
        // The animation is played before the network check, so an offline double tap still
        // animates at (x, y) and only the like request and report are skipped.
        playLottie(x, y)
        if (!checkNetworkAvailable()) {
            return
        }
        postZanEvent(dataItem)
        SuperButtonReporter.reportDoubleClickUp(this)
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        // The super<ShortVideoItemView> qualifier selects that interface's implementation; every
        // forwarding override below works the same way except release.
        super<ShortVideoItemView>.setEventDispatcher(dispatcher)
    }

    /**
     * Unlike updateItem, a full bind also stores the channel and calls reset().
     */
    override fun setData(dataItem: Item, position: Int, channel: String) {
        this.dataItem = dataItem
        this.channel = channel
        reset()
    }

    /**
     * Only swaps the item and keeps the channel, with no reset, so it suits refreshing the same
     * card in place.
     */
    override fun updateItem(dataItem: Item) {
        this.dataItem = dataItem
    }

    override fun onEvent(event: HandyEvent<*>) {
        super<ShortVideoItemView>.onEvent(event)
        // Only "event_id_like" is handled here. Any other identifier gets no handling beyond the
        // ShortVideoItemView call above.
        when(event.identifier) {
            "event_id_like" -> {
                postZanEvent(dataItem)
            }
        }
    }

    override fun setViewLottieUrl(view: LottieAnimationView) {
        // A null getZanSkinText result becomes "", so skinUrl is never null. With no item bound,
        // skinUrl is "" and the view loads CareVideoConfig.sourceName.
        val skinUrl = if (dataItem != null) {
            getZanSkinText(dataItem!!, 8, dataItem?.id, dataItem?.let { ItemClassifier.getWeiboTopicId(it) }) { s ->
                return@getZanSkinText if (s == "default") CareVideoConfig.sourceName else null
            } ?: ""
        } else {
            ""
        }
        // firstNotEmpty prefers the skin URL and falls back to CareVideoConfig.sourceName when
        // that URL is empty.
        view.setAnimationFromUrl(StringUtil.firstNotEmpty(skinUrl, CareVideoConfig.sourceName))
    }

    override fun showInScreen() {
        super<ShortVideoItemView>.showInScreen()
    }

    override fun dismissInScreen(flag: Boolean) {
        super<ShortVideoItemView>.dismissInScreen(flag)
    }

    override fun attachContainerContract(contract: ContainerContract?) {
        super<ShortVideoItemView>.attachContainerContract(contract)
    }

    override fun onCardDraw() {
        super<ShortVideoItemView>.onCardDraw()
    }

    override fun updatePosition(position: Int) {
        super<ShortVideoItemView>.updatePosition(position)
    }

    override fun onCpError(show: Boolean, item: Item, message: String?, code: Int, extraCode: Int, enabled: Boolean, firstListener: View.OnClickListener?, secondListener: View.OnClickListener?, thirdListener: View.OnClickListener?, fourthListener: View.OnClickListener?) {
        super<ShortVideoItemView>.onCpError(show, item, message, code, extraCode, enabled, firstListener, secondListener, thirdListener, fourthListener)
    }

    override fun attachToPager() {
        super<ShortVideoItemView>.attachToPager()
    }

    override fun detachToPager() {
        super<ShortVideoItemView>.detachToPager()
    }

    override fun onHideByTabChange() {
        super<ShortVideoItemView>.onHideByTabChange()
    }

    override fun attachVideoContainer() {
        super<ShortVideoItemView>.attachVideoContainer()
    }

    override fun onPause() {
        super<ShortVideoItemView>.onPause()
    }

    override fun onResume() {
        super<ShortVideoItemView>.onResume()
    }

    override fun onStop() {
        super<ShortVideoItemView>.onStop()
    }

    override fun setPageOperatorHandler(handler: VideoPageHost?) {
        super<ShortVideoItemView>.setPageOperatorHandler(handler)
    }

    override fun onAndroidNActivityLeave() {
        super<ShortVideoItemView>.onAndroidNActivityLeave()
    }

    override fun onBack(): Boolean {
        return super<ShortVideoItemView>.onBack()
    }

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super<ShortVideoItemView>.onActivityKeyDown(keyCode, event)
    }

    override fun isInLongPressState(): Boolean {
        return super<ShortVideoItemView>.isInLongPressState()
    }

    override fun performSingleTap() {
        super<ShortVideoItemView>.performSingleTap()
    }

    override fun onTouchEventDown(event: MotionEvent, uiContext: VideoUiContext?) {
        super<ShortVideoItemView>.onTouchEventDown(event, uiContext)
    }

    override fun onTouchEventUp(): Boolean {
        return super<ShortVideoItemView>.onTouchEventUp()
    }

    override fun onTouchEventCancel() {
        super<ShortVideoItemView>.onTouchEventCancel()
    }

    override fun onPullLeft(distance: Float) {
        super<ShortVideoItemView>.onPullLeft(distance)
    }

    override fun onVideoComplete(flag: Boolean) {
        super<ShortVideoItemView>.onVideoComplete(flag)
    }

    override fun onVideoPause() {
        super<ShortVideoItemView>.onVideoPause()
    }

    override fun onVideoPrepared() {
        super<ShortVideoItemView>.onVideoPrepared()
    }

    override fun onVideoStart() {
        super<ShortVideoItemView>.onVideoStart()
    }

    override fun onVideoStartRender() {
        super<ShortVideoItemView>.onVideoStartRender()
    }

    override fun onVideoStop(code: Int, extraCode: Int, message: String?) {
        super<ShortVideoItemView>.onVideoStop(code, extraCode, message)
    }

    /**
     * Also used directly by the like event. It returns early for a null item or one that
     * SuperButtonOperator reports as recommended. Otherwise the refresh, the shareItem call and
     * the title event run in that order.
     */
    fun postZanEvent(item: Item?) {
        if (item == null) {
            return
        }
        if (SuperButtonOperator.isRecommended(item)) {
            return
        }

        // 刷新点赞信息
        SuperButtonOperator.refreshLikeInfo(item)
        // The safe call skips this step silently when NewsItemActionApi is not registered; the
        // title event is still dispatched.
        Services.get(NewsItemActionApi::class.java)?.shareItem(context, item, channel, null)
        ListItemUtils.dispatchTitleEvent(item)
    }

    /**
     * This is the only override that goes to LikeAnimationContainer rather than
     * ShortVideoItemView.
     */
    override fun release() {
        super<LikeAnimationContainer>.release()
    }
}
