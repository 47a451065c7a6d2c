/*
 * A RelativeLayout view that implements ShortVideoItemView, keeping the current Item and a typed
 * event dispatcher. Almost every lifecycle, touch and playback callback is forwarded unchanged to
 * the interface defaults. The Item can be stored through setItem, setData or updateItem. The
 * dispatcher is stored by setEventDispatcher only when its component type accepts this view.
 * Incoming events pass through onEvent to the base handling, and three identifiers are then routed
 * to open, empty hooks. Outgoing cover-visibility and position events use whichever dispatcher is
 * stored at the moment of the call, which stays null until setEventDispatcher accepts one.
 */
package com.tencent.news.kkvideo.shortvideo

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.createEventWithData
import com.tencent.news.handy.event.createEventWithParams
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.widget.VideoProgressBinder
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.VideoUiContext

/**
 * desc: 这个ui组件包括封面
 */
open class SwipeVideoContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr), ShortVideoItemView {

    //业务数据
    private var item: Item? = null

    /**
     * Set only by setEventDispatcher, and only when the dispatcher's component type accepts this
     * view. A dispatcher that fails that test leaves the previous value in place.
     */
    private var eDispatcher: EventDispatcher2<ShortVideoItemView>? = null

    /**
     * This override and every override down to onHideByTabChange only call the ShortVideoItemView
     * default, so their behaviour comes entirely from the interface.
     */
    override fun setPageOperatorHandler(handler: VideoPageHost?) = super.setPageOperatorHandler(handler)

    override fun onCardDraw() = super.onCardDraw()

    override fun attachToPager() = super.attachToPager()

    override fun detachToPager() = super.detachToPager()

    override fun showInScreen() = super.showInScreen()

    override fun dismissInScreen(switchOut: Boolean) = super.dismissInScreen(switchOut)

    override fun attachVideoContainer() = super.attachVideoContainer()

    override fun release() = super.release()

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent) = super.onActivityKeyDown(keyCode, event)

    override fun onAndroidNActivityLeave() = super.onAndroidNActivityLeave()

    override fun onBack() = super.onBack()

    override fun onPause() = super.onPause()

    override fun onResume() = super.onResume()

    override fun onStop() = super.onStop()

    override fun onTouchEventCancel() = super.onTouchEventCancel()

    override fun onTouchEventDown(event: MotionEvent, uiContext: VideoUiContext?) = super.onTouchEventDown(event, uiContext)

    override fun onTouchEventUp() = super.onTouchEventUp()

    override fun isInLongPressState() = super.isInLongPressState()

    override fun onPullLeft(progress: Float) = super.onPullLeft(progress)

    override fun onVideoPrepared() = super.onVideoPrepared()

    override fun onVideoStart() = super.onVideoStart()

    override fun onVideoPause() = super.onVideoPause()

    override fun updatePosition(position: Int) = super.updatePosition(position)

    /**
     * The parameter type is the VideoPageHost declared in this package, not the contract
     * VideoPageHost imported for setPageOperatorHandler.
     */
    override fun attachContainerContract(contract: com.tencent.news.kkvideo.shortvideo.VideoPageHost?) = super.attachContainerContract(contract)

    override fun performDoubleTap(x: Float, y: Float) = super.performDoubleTap(x, y)

    override fun performSingleTap() = super.performSingleTap()

    override fun onVideoComplete(wouldShowCover: Boolean) = super.onVideoComplete(wouldShowCover)

    override fun onVideoStop(what: Int, extra: Int, msg: String?) = super.onVideoStop(what, extra, msg)

    override fun onVideoStartRender() = super.onVideoStartRender()

    /**
     * All ten arguments are passed to the interface default unchanged and in the same order.
     */
    override fun onCpError(
        notify: Boolean,
        item: Item,
        message: String?,
        positiveBtn: Int,
        negativeBtn: Int,
        isStopOrResume: Boolean,
        errShowFeedback: View.OnClickListener?,
        positiveOkFeedback: View.OnClickListener?,
        positiveCancelFeedback: View.OnClickListener?,
        negativeOkFeedback: View.OnClickListener?,
    ) = super.onCpError(notify, item, message, positiveBtn, negativeBtn, isStopOrResume, errShowFeedback, positiveOkFeedback, positiveCancelFeedback, negativeOkFeedback)

    override fun onHideByTabChange() = super.onHideByTabChange()

    fun getItem() = item

    fun setItem(item: Item?) {
        this.item = item
    }

    /**
     * Only the item is kept here; updatePosition and tag are ignored at this level.
     */
    override fun setData(item: Item, updatePosition: Int, tag: String) {
        this.item = item
    }

    /**
     * Replaces the stored item just as setItem does, but never with null.
     */
    override fun updateItem(item: Item) {
        this.item = item
    }

    /**
     * The base implementation receives every dispatcher, including one that this view then
     * declines to keep.
     */
    override fun setEventDispatcher(eDispatcher: EventDispatcher2<*>) {
        super.setEventDispatcher(eDispatcher)
        // This runtime check is the only thing that ties the unchecked generic cast below to this
        // view's type.
        if (eDispatcher.getComponentType().isInstance(this)) {
            this.eDispatcher = eDispatcher as EventDispatcher2<ShortVideoItemView>
        }
    }

    fun getEDispatcher() = eDispatcher

    /**
     * do nothing
     */
    open fun onStartPlayEvent() {

    }

    /**
     * Only three identifiers are handled here; any other event gets just the base handling. A bind
     * or unbind event whose data is not an VideoProgressBinder throws ClassCastException.
     */
    override fun onEvent(event: HandyEvent<*>) {
        // The base handling runs first for every event, before the identifier is matched below.
        super.onEvent(event)
        when (event.identifier) {
            EVENT_ID_BIND_WIDGET -> {
                bindWidget(event.data as VideoProgressBinder)
            }
            EVENT_ID_UNBIND_WIDGET -> {
                unBindWidget(event.data as VideoProgressBinder)
            }
            EVENT_ID_PLAY_VIDEO -> {
                onStartPlayEvent()
            }
        }
    }

    /**
     * Empty hook reached from onEvent for EVENT_ID_BIND_WIDGET; subclasses supply the actual
     * binding.
     */
    open fun bindWidget(widget: VideoProgressBinder) {

    }

    /**
     * Empty hook reached from onEvent for EVENT_ID_UNBIND_WIDGET, the counterpart of bindWidget.
     */
    open fun unBindWidget(widget: VideoProgressBinder) {

    }

    /**
     * 封面状态改变事件
     */
    fun setCoverVisibility(visible: Boolean) {
        // Sends the boolean itself as the event data, using the dispatcher stored at the time of
        // the call.
        createEventWithData(EVENT_ID_COVER_VISIBLE, visible).dispatchEvent(eDispatcher)
    }

    /**
     * 发送当前视频位置变化的事件
     * @param marginTop 当前小屏的顶部相对于播放列表的偏移值
     * @param videoHeight 当前小屏视频窗口的高度
     */
    fun sendVideoPositionChangeEvent(marginTop: Int, videoHeight: Int) {
        // The identifier is the constant with the item id appended. For example, id "42" gives
        // "event_id_video_position_change42". With no item, Kotlin string concatenation appends
        // "null". The container height is measuredHeight from the last measure pass, which is 0
        // before the view has been measured.
        createEventWithParams(
            EVENT_ID_VIDEO_POSITION_CHANGE + item?.id,
            DATA_ID_MARGIN_TOP to marginTop,
            DATA_ID_VIDEO_HEIGHT to videoHeight,
            DATA_ID_VIDEO_CONTAINER_HEIGHT to measuredHeight
        ).dispatchEvent(eDispatcher)
    }

    /**
     * String keys shared between the sender and the receivers of these events. Event identifiers
     * are matched by string equality in onEvent.
     */
    companion object {

        //[start]-----------------------事件相关的定义-----------------------------

        /**
         * 播放器绑定进度条的事件
         */
        const val EVENT_ID_BIND_WIDGET = "event_id_bind_widget"


        /**
         * 播放器解绑定进度条的事件
         */
        const val EVENT_ID_UNBIND_WIDGET = "event_id_unbind_widget"

        /**
         * 播放视频的事件
         */
        const val EVENT_ID_PLAY_VIDEO = "event_id_play_video"

        /**
         * 封面状态改变事件
         */
        const val EVENT_ID_COVER_VISIBLE = "event_id_cover_visible"

        /**
         * 当前视频位置变化的事件
         */
        const val EVENT_ID_VIDEO_POSITION_CHANGE = "event_id_video_position_change"

        /**
         * 当前小屏的顶部相对于播放列表的偏移值
         */
        const val DATA_ID_MARGIN_TOP = "data_id_margin_top"

        /**
         * 当前小屏视频窗口的高度
         */
        const val DATA_ID_VIDEO_HEIGHT = "data_id_video_height"

        /**
         * 当前小屏容器的高度
         */
        const val DATA_ID_VIDEO_CONTAINER_HEIGHT = "data_id_video_container_height"

        //[end]-----------------------事件相关的定义-----------------------------
    }

}
