/*
 * Lays out a short-video card whose top guide takes 32% of the height only for a non-vertical item
 * in portrait, with the area guide anchored below it. Otherwise the top guide collapses to zero
 * and the area guide spans the whole parent. The current item and orientation are kept as state.
 * setData, updateItem, onLandScape and onPortrait each update one of them and then rerun the same
 * layout pass. Every other ShortVideoItemView callback is passed on unchanged, with this view as
 * the target, to ShortVideoItemViewDefaults or to dispatchCpError.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as VideoContainerContract
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView.ShortVideoItemViewDefaults
import com.tencent.news.kkvideo.shortvideov2.scene.SceneOrientationListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.dispatchCpError
import com.tencent.news.qnplayer.ui.VideoUiContext

/**
 * Both guide views must be direct ConstraintLayout children of this container, because applyLayout
 * casts their layout params to ConstraintLayout.LayoutParams and would throw ClassCastException
 * otherwise.
 */
class CareConstraintContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs),
    ShortVideoItemView, SceneOrientationListener {

    /**
     * Set only by onLandScape and onPortrait; landscape forces the collapsed layout whatever the
     * item is.
     */
    private var isLandscape: Boolean = false
    /**
     * Holds the last item given to setData or updateItem; it is null until one of them runs and is
     * read only by applyLayout.
     */
    private var item: Item? = null

    init {
        // Marks only this container as not important for accessibility; its children keep their
        // own settings.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * index and videoSource are not used here; only the item affects the layout.
     */
    override fun setData(item: Item, index: Int, videoSource: String) {
        this.item = item
        applyLayout()
    }

    override fun updateItem(item: Item) {
        this.item = item
        applyLayout()
    }

    /**
     * Looked up once on first use and then cached, so a child with this id must already be in the
     * container before the first applyLayout call.
     */
    private val topGuide: View by lazy {
        findViewById<View>(
            ShortVideoIds.TOP_GUIDE
        )
    }

    /**
     * Cached the same way as topGuide; this is the region placed either below the top guide or
     * across the full parent.
     */
    private val areaGuide: View by lazy {
        findViewById<View>(
            ShortVideoIds.AREA_GUIDE
        )
    }

    /**
     * Each branch writes the top height and all three area anchors, so the result depends only on
     * the current item and orientation and not on earlier calls.
     */
    private fun applyLayout() {
        // For example, a non-vertical item in portrait gives !(false || false) = true and the 32%
        // layout, while a vertical item, or any item in landscape, gives false.
        val shouldShowTop = !(item.isVerticalVideo() || isLandscape)

        if (shouldShowTop) {
            val topParams = topGuide.layoutParams as ConstraintLayout.LayoutParams
            topParams.matchConstraintPercentHeight = 0.32f
            // Assigning the params back makes the change take effect, because setLayoutParams
            // requests a new layout pass.
            topGuide.layoutParams = topParams

            val areaParams = areaGuide.layoutParams as ConstraintLayout.LayoutParams
            // The old parent top anchor is cleared first, because ConstraintLayout would
            // otherwise keep it alongside the new one and the area would not sit under the top
            // guide. The bottom stays anchored to the parent so the area fills the space below.
            areaParams.topToTop = ConstraintSet.UNSET
            areaParams.topToBottom = ShortVideoIds.TOP_GUIDE
            areaParams.bottomToBottom = ConstraintSet.PARENT_ID
            areaGuide.layoutParams = areaParams
        } else {
            val topParams = topGuide.layoutParams as ConstraintLayout.LayoutParams
            // A percent of zero collapses the top guide so that it takes no height.
            topParams.matchConstraintPercentHeight = 0f
            topGuide.layoutParams = topParams

            val areaParams = areaGuide.layoutParams as ConstraintLayout.LayoutParams
            // Anchoring to the parent top and clearing the top-guide anchor lets the area span
            // from the parent's top to its bottom; leaving both set would pull the area two ways.
            areaParams.topToTop = ConstraintSet.PARENT_ID
            areaParams.topToBottom = ConstraintSet.UNSET
            areaParams.bottomToBottom = ConstraintSet.PARENT_ID
            areaGuide.layoutParams = areaParams
        }
    }

    // ShortVideo 方法

    override fun setPageOperatorHandler(pageOperatorHandler: VideoPageHost?) =
        ShortVideoItemViewDefaults.setPageOperatorHandler(this, pageOperatorHandler)

    /**
     * Like the other pass-through overrides, this adds no behaviour of its own; the shared default
     * takes this view as its target.
     */
    override fun updatePosition(position: Int) =
        ShortVideoItemViewDefaults.updatePosition(this, position)

    override fun onCardDraw() =
        ShortVideoItemViewDefaults.onCardDraw(this)

    override fun attachToPager() =
        ShortVideoItemViewDefaults.attachToPager(this)

    override fun detachToPager() =
        ShortVideoItemViewDefaults.detachToPager(this)

    override fun attachVideoContainer() =
        ShortVideoItemViewDefaults.attachVideoContainer(this)

    override fun showInScreen() =
        ShortVideoItemViewDefaults.showInScreen(this)

    override fun dismissInScreen(switchNext: Boolean) =
        ShortVideoItemViewDefaults.dismissInScreen(this, switchNext)

    override fun release() =
        ShortVideoItemViewDefaults.release(this)

    override fun onResume() =
        ShortVideoItemViewDefaults.onResume(this)

    override fun onPause() =
        ShortVideoItemViewDefaults.onPause(this)

    override fun onStop() =
        ShortVideoItemViewDefaults.onStop(this)

    override fun onHideByTabChange() =
        ShortVideoItemViewDefaults.onHideByTabChange(this)

    override fun onAndroidNActivityLeave(): Unit =
        ShortVideoItemViewDefaults.onAndroidNActivityLeave(this)

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        ShortVideoItemViewDefaults.onActivityKeyDown(this, keyCode, event)

    override fun isInLongPressState(): Boolean =
        ShortVideoItemViewDefaults.isInLongPressState(this)

    override fun onTouchEventDown(event: MotionEvent, uiContext: VideoUiContext?): Unit =
        ShortVideoItemViewDefaults.onTouchEventDown(this, event, uiContext)

    override fun onTouchEventCancel(): Unit =
        ShortVideoItemViewDefaults.onTouchEventCancel(this)

    override fun onTouchEventUp(): Boolean =
        ShortVideoItemViewDefaults.onTouchEventUp(this)

    override fun onBack(): Boolean =
        ShortVideoItemViewDefaults.onBack(this)

    override fun performSingleTap() =
        ShortVideoItemViewDefaults.performSingleTap(this)

    override fun performDoubleTap(x: Float, y: Float) =
        ShortVideoItemViewDefaults.performDoubleTap(this, x, y)

    /**
     * Switches to the collapsed layout at once, even for a non-vertical item.
     */
    override fun onLandScape() {
        isLandscape = true
        applyLayout()
    }

    /**
     * The 32% top guide returns only if the current item is not vertical.
     */
    override fun onPortrait() {
        isLandscape = false
        applyLayout()
    }

    override fun onVideoComplete(isAutoLoop: Boolean): Unit =
        ShortVideoItemViewDefaults.onVideoComplete(this, isAutoLoop)

    override fun onVideoPause() =
        ShortVideoItemViewDefaults.onVideoPause(this)

    override fun onVideoStart() =
        ShortVideoItemViewDefaults.onVideoStart(this)

    override fun onVideoStop(playScene: Int, reason: Int, postScene: String?) =
        ShortVideoItemViewDefaults.onVideoStop(this, playScene, reason, postScene)

    override fun onPullLeft(translationXPercent: Float) =
        ShortVideoItemViewDefaults.onPullLeft(this, translationXPercent)

    override fun setEventDispatcher(eventDispatcher: EventDispatcher2<*>) =
        ShortVideoItemViewDefaults.setEventDispatcher(this, eventDispatcher)

    override fun onEvent(event: HandyEvent<*>) =
        ShortVideoItemViewDefaults.onEvent(this, event)

    override fun onVideoStartRender(): Unit =
        ShortVideoItemViewDefaults.onVideoStartRender(this)

    override fun attachContainerContract(host: VideoContainerContract?) {
        ShortVideoItemViewDefaults.attachContainerContract(this, host)
    }

    override fun onVideoPrepared() {
        ShortVideoItemViewDefaults.onVideoPrepared(this)
    }

    override fun onCpError(
        show: Boolean,
        itemInfo: Item,
        scope: String?,
        paddingTopPercent: Int,
        paddingBottomPercent: Int,
        fullScreen: Boolean,
        cpButtonClick: View.OnClickListener?,
        retryBtnClick: View.OnClickListener?,
        rateItemCpButtonClick: View.OnClickListener?,
        rateItemVideoClick: View.OnClickListener?
    ) {
        // All arguments are forwarded in order with this view as the host, so dispatchCpError
        // alone handles the padding percentages and listeners.
        dispatchCpError(
            this, show, itemInfo,
            scope,
            paddingTopPercent, paddingBottomPercent,
            fullScreen, cpButtonClick, retryBtnClick,
            rateItemCpButtonClick, rateItemVideoClick
        )
    }
}
