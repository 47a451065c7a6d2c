package com.tencent.news.kkvideo.shortvideov2.api

import android.view.KeyEvent
import android.view.MotionEvent
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.dispatcher.HandyComponent
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.qnplayer.ui.VideoUiContext

/**
 * 沉浸页卡片中的一个子视图：跟随卡片的数据、页面生命周期、手势与播放事件。
 * Every member has a default, so a view overrides only what it reacts to; the defaults stand in
 * [ShortVideoItemViewDefaults] so that implementers can also call them explicitly.
 */
interface ShortVideoItemView : HandyComponent, VideoPlayerListener {

    fun setPageOperatorHandler(pageOperate: VideoPageHost?) =
        ShortVideoItemViewDefaults.setPageOperatorHandler(this, pageOperate)

    fun attachContainerContract(contract: com.tencent.news.kkvideo.shortvideo.VideoPageHost?) =
        ShortVideoItemViewDefaults.attachContainerContract(this, contract)

    fun attachVideoContainer() = ShortVideoItemViewDefaults.attachVideoContainer(this)

    fun attachToPager() = ShortVideoItemViewDefaults.attachToPager(this)

    fun detachToPager() = ShortVideoItemViewDefaults.detachToPager(this)

    /**
     * 绑定卡片数据
     */
    fun setData(item: Item, position: Int, channel: String) =
        ShortVideoItemViewDefaults.setData(this, item, position, channel)

    fun updateItem(item: Item) = ShortVideoItemViewDefaults.updateItem(this, item)

    fun updatePosition(position: Int) = ShortVideoItemViewDefaults.updatePosition(this, position)

    /**
     * 卡片滑入屏幕
     */
    fun showInScreen() = ShortVideoItemViewDefaults.showInScreen(this)

    /**
     * 卡片滑出屏幕
     */
    fun dismissInScreen(fromUser: Boolean) = ShortVideoItemViewDefaults.dismissInScreen(this, fromUser)

    fun onHideByTabChange() = ShortVideoItemViewDefaults.onHideByTabChange(this)

    fun onResume() = ShortVideoItemViewDefaults.onResume(this)

    fun onPause() = ShortVideoItemViewDefaults.onPause(this)

    fun onStop() = ShortVideoItemViewDefaults.onStop(this)

    fun release() = ShortVideoItemViewDefaults.release(this)

    fun isInLongPressState(): Boolean = ShortVideoItemViewDefaults.isInLongPressState(this)

    fun onTouchEventCancel() = ShortVideoItemViewDefaults.onTouchEventCancel(this)

    fun onTouchEventDown(event: MotionEvent, uiContext: VideoUiContext?) =
        ShortVideoItemViewDefaults.onTouchEventDown(this, event, uiContext)

    /**
     * @return true when the view consumed the touch
     */
    fun onTouchEventUp(): Boolean = ShortVideoItemViewDefaults.onTouchEventUp(this)

    fun performDoubleTap(x: Float, y: Float) = ShortVideoItemViewDefaults.performDoubleTap(this, x, y)

    fun performSingleTap() = ShortVideoItemViewDefaults.performSingleTap(this)

    /**
     * 左滑进度（0..1）
     */
    fun onPullLeft(percent: Float) = ShortVideoItemViewDefaults.onPullLeft(this, percent)

    fun onCardDraw() = ShortVideoItemViewDefaults.onCardDraw(this)

    /**
     * @return true when the view handled back
     */
    fun onBack(): Boolean = ShortVideoItemViewDefaults.onBack(this)

    fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        ShortVideoItemViewDefaults.onActivityKeyDown(this, keyCode, event)

    fun onAndroidNActivityLeave() = ShortVideoItemViewDefaults.onAndroidNActivityLeave(this)

    /**
     * The default behaviour of each member, callable by implementers that override a member and
     * still want what the interface does. A view reacts to nothing it does not override: the
     * handlers ignore the call, the queries answer "not handled".
     */
    object ShortVideoItemViewDefaults {
        @JvmStatic
        fun setPageOperatorHandler(view: ShortVideoItemView, pageOperate: VideoPageHost?) {}

        @JvmStatic
        fun attachContainerContract(view: ShortVideoItemView, contract: com.tencent.news.kkvideo.shortvideo.VideoPageHost?) {}

        @JvmStatic
        fun attachVideoContainer(view: ShortVideoItemView) {}

        @JvmStatic
        fun attachToPager(view: ShortVideoItemView) {}

        @JvmStatic
        fun detachToPager(view: ShortVideoItemView) {}

        @JvmStatic
        fun setData(view: ShortVideoItemView, item: Item, position: Int, channel: String) {}

        @JvmStatic
        fun updateItem(view: ShortVideoItemView, item: Item) {}

        @JvmStatic
        fun updatePosition(view: ShortVideoItemView, position: Int) {}

        @JvmStatic
        fun showInScreen(view: ShortVideoItemView) {}

        @JvmStatic
        fun dismissInScreen(view: ShortVideoItemView, fromUser: Boolean) {}

        @JvmStatic
        fun onHideByTabChange(view: ShortVideoItemView) {}

        @JvmStatic
        fun onResume(view: ShortVideoItemView) {}

        @JvmStatic
        fun onPause(view: ShortVideoItemView) {}

        @JvmStatic
        fun onStop(view: ShortVideoItemView) {}

        @JvmStatic
        fun release(view: ShortVideoItemView) {}

        @JvmStatic
        fun isInLongPressState(view: ShortVideoItemView): Boolean = false

        @JvmStatic
        fun onTouchEventCancel(view: ShortVideoItemView) {}

        @JvmStatic
        fun onTouchEventDown(view: ShortVideoItemView, event: MotionEvent, uiContext: VideoUiContext?) {}

        @JvmStatic
        fun onTouchEventUp(view: ShortVideoItemView): Boolean = false

        @JvmStatic
        fun performDoubleTap(view: ShortVideoItemView, x: Float, y: Float) {}

        @JvmStatic
        fun performSingleTap(view: ShortVideoItemView) {}

        @JvmStatic
        fun onPullLeft(view: ShortVideoItemView, percent: Float) {}

        @JvmStatic
        fun onCardDraw(view: ShortVideoItemView) {}

        @JvmStatic
        fun onBack(view: ShortVideoItemView): Boolean = false

        @JvmStatic
        fun onActivityKeyDown(view: ShortVideoItemView, keyCode: Int, event: KeyEvent): Boolean = false

        @JvmStatic
        fun onAndroidNActivityLeave(view: ShortVideoItemView) {}

        @JvmStatic
        fun onVideoPrepared(view: ShortVideoItemView) {}

        @JvmStatic
        fun onVideoStart(view: ShortVideoItemView) {}

        @JvmStatic
        fun onVideoStartRender(view: ShortVideoItemView) {}

        @JvmStatic
        fun onVideoPause(view: ShortVideoItemView) {}

        @JvmStatic
        fun onVideoComplete(view: ShortVideoItemView, completed: Boolean) {}

        @JvmStatic
        fun onVideoStop(view: ShortVideoItemView, reason: Int, errorCode: Int, errorMsg: String?) {}

        @JvmStatic
        fun onEvent(view: ShortVideoItemView, event: HandyEvent<*>) {}

        @JvmStatic
        fun setEventDispatcher(view: ShortVideoItemView, eventDispatcher: EventDispatcher2<*>) {}

        /** A card lets the pager switch (auto play) to its video unless it says otherwise. */
        @JvmStatic
        fun canSwitchVideo(view: ShortVideoItemView): Boolean = !view.isInLongPressState()

        @JvmStatic
        fun onScrollProgress(view: ShortVideoItemView, progress: Float) {}

        @JvmStatic
        fun setMuted(view: ShortVideoItemView, muted: Boolean) {}

        @JvmStatic
        fun onTouchOffset(view: ShortVideoItemView, adjustTouchOffset: Float, offset: Float) {}

        @JvmStatic
        fun exitFullscreen(view: ShortVideoItemView) {}
    }
}
