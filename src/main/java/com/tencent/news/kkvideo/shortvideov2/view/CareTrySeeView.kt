/*
 * Adapts the VideoCareTrySeeView base into a ShortVideoItemView so it can sit in a short-video
 * pager. Most lifecycle, touch, playback and event callbacks are overridden only to call
 * ShortVideoItemView's own implementation through a qualified super. Item data arrives through
 * setData or updateItem, and both end in setItemData with a fixed third argument of 1.
 * updateItemData then runs the base update and may reveal the label for paid content. Errors leave
 * through dispatchCpError, and the background is fixed to a VipDrawables resource.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.tencent.news.extension.isTrue
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as ShortVideoContainerContract
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.videotab.VideoCareTrySeeView
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnplayer.dispatchCpError
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.ui.listitem.needsPay
import com.tencent.news.vip.VipDrawables

/**
 * JvmOverloads generates the one-, two- and three-argument constructors that Android uses when
 * inflating from code or XML, with null attributes and style 0 as defaults.
 */
class CareTrySeeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VideoCareTrySeeView(context, attrs, defStyleAttr), ShortVideoItemView {

    /**
     * Each qualified super<ShortVideoItemView> call picks the interface's implementation
     * explicitly. Kotlin requires this form when more than one supertype supplies a member with
     * the same signature.
     */
    override fun onAndroidNActivityLeave() {
        super<ShortVideoItemView>.onAndroidNActivityLeave()
    }

    override fun onBack(): Boolean {
        return super<ShortVideoItemView>.onBack()
    }

    override fun onHideByTabChange() {
        super<ShortVideoItemView>.onHideByTabChange()
    }

    override fun attachContainerContract(contract: ShortVideoContainerContract?) {
        super<ShortVideoItemView>.attachContainerContract(contract)
    }

    override fun attachToPager() {
        super<ShortVideoItemView>.attachToPager()
    }

    override fun detachToPager() {
        super<ShortVideoItemView>.detachToPager()
    }

    override fun showInScreen() {
        super<ShortVideoItemView>.showInScreen()
    }

    override fun dismissInScreen(flag: Boolean) {
        super<ShortVideoItemView>.dismissInScreen(flag)
    }

    override fun onCardDraw() {
        super<ShortVideoItemView>.onCardDraw()
    }

    override fun setPageOperatorHandler(host: VideoPageHost?) {
        super<ShortVideoItemView>.setPageOperatorHandler(host)
    }

    override fun updatePosition(position: Int) {
        super<ShortVideoItemView>.updatePosition(position)
    }

    /**
     * The getter reads VipDrawables on every access, so callers get the current value rather than
     * one cached when the view was built.
     */
    override val bgRes: Int
        get() = VipDrawables.trySeeBackground

    override fun attachVideoContainer() {
        super<ShortVideoItemView>.attachVideoContainer()
    }

    override fun release() {
        super<ShortVideoItemView>.release()
    }

    override fun onResume() {
        super<ShortVideoItemView>.onResume()
    }

    override fun onPause() {
        super<ShortVideoItemView>.onPause()
    }

    override fun onStop() {
        super<ShortVideoItemView>.onStop()
    }

    override fun performDoubleTap(x: Float, y: Float) {
        super<ShortVideoItemView>.performDoubleTap(x, y)
    }

    override fun performSingleTap() {
        super<ShortVideoItemView>.performSingleTap()
    }

    override fun isInLongPressState(): Boolean {
        return super<ShortVideoItemView>.isInLongPressState()
    }

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super<ShortVideoItemView>.onActivityKeyDown(keyCode, event)
    }

    override fun onTouchEventCancel() {
        super<ShortVideoItemView>.onTouchEventCancel()
    }

    override fun onTouchEventDown(event: MotionEvent, uiContext: VideoUiContext?) {
        super<ShortVideoItemView>.onTouchEventDown(event, uiContext)
    }

    override fun onTouchEventUp(): Boolean {
        return super<ShortVideoItemView>.onTouchEventUp()
    }

    override fun onPullLeft(offset: Float) {
        super<ShortVideoItemView>.onPullLeft(offset)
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

    override fun onVideoStop(code: Int, subCode: Int, message: String?) {
        super<ShortVideoItemView>.onVideoStop(code, subCode, message)
    }

    override fun onCpError(
        flag: Boolean,
        item: Item,
        businessTag: String?,
        bizType: Int,
        businessMark: Int,
        crossGuide: Boolean,
        primaryListener: View.OnClickListener?,
        secondaryListener: View.OnClickListener?,
        tertiaryListener: View.OnClickListener?,
        quaternaryListener: View.OnClickListener?
    ) {
        // Passes this view and every argument unchanged to dispatchCpError, so the shared helper
        // builds the error handling from the same flag, item, business values and the four click
        // listeners.
        dispatchCpError(
            this, flag, item, businessTag, bizType, businessMark, crossGuide,
            primaryListener, secondaryListener, tertiaryListener, quaternaryListener
        )
    }

    override fun updateItemData(item: Item?) {
        super.updateItemData(item)
        // The base update runs first so its label state is in place, then the label is forced
        // visible when the item needs payment and is not the user's own. For example, a paid item
        // from another author becomes VISIBLE, while the user's own paid item keeps whatever
        // visibility the base set, because nothing here hides it.
        if (item?.needsPay().isTrue() && !GuestInfoUtils.isItemMyself(item)) {
            label.visibility = View.VISIBLE
        }
    }

    override fun onEvent(event: HandyEvent<*>) {
        super<ShortVideoItemView>.onEvent(event)
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        super<ShortVideoItemView>.setEventDispatcher(dispatcher)
    }

    /**
     * The position argument is dropped: only the item and the caller's channel reach setItemData,
     * with the same constant 1 that updateItem passes.
     */
    override fun setData(item: Item, position: Int, channel: String) {
        setItemData(item, channel, 1)
    }

    /**
     * Refreshes with a new item but keeps the view's current channel property, unlike setData,
     * which takes the channel from its caller.
     */
    override fun updateItem(item: Item) {
        setItemData(item, channel, 1)
    }

    companion object {
        private const val TAG = "CareTrySeeView"
    }
}
