/*
 * Shows an item's title with an up-label inside a short-video card, and keeps it hidden for
 * vertical, short or small-style videos. setData stores the item, position and channel, then
 * either hides the view or builds the styled title. updateItem reuses the stored position and
 * channel, so it does nothing until setData has run once. An "event_id_apply_style" handy event
 * whose JSON "small" is true marks the item with the "is_small_video" extra and hides the view,
 * and that mark keeps it hidden on later binds. Clicks on stream items open the item and report it
 * through services looked up at click time.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import com.tencent.news.extension.isTrue
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.log.LogDelegate
import com.tencent.news.kkvideo.shortvideo.ShortVideoLabelBinder
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as VideoContainerContract
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.dispatchCpError
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.skin.core.SkinNotifier
import com.tencent.news.tad.business.data.IStreamItem
import com.tencent.news.tad.business.utils.StreamItemOpener
import com.tencent.news.tad.common.report.AdReportListener
import com.tencent.news.text.FontTextView
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import org.json.JSONObject

class CareVideoTitleView : FontTextView, ShortVideoItemView, View.OnClickListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Written together by setData; a null position or channel means setData has not run yet, which
     * is what updateItem checks before rebinding.
     */
    private var dataItem: Item? = null
    private var dataPosition: Int? = null
    private var dataChannel: String? = null

    /**
     * Registers this view with SkinNotifier, while applyTextSize below only notifies listeners
     * with this view.
     */
    override fun applySkin() {
        SkinNotifier.addListener(this)
    }

    override fun applyTextSize() {
        SkinNotifier.notifyListener(this)
    }

    private fun isLocalSmallVideo(item: Item?): Boolean {
        // A missing extra or a non-Boolean value becomes null through the safe cast before it
        // reaches isTrue.
        val smallFlag = item?.getExtraData("is_small_video") as? Boolean
        return isTrue(smallFlag)
    }

    // Remembers on the item that it is shown in small-video style, so the title stays hidden on rebind
    private fun markLocalSmallVideo(item: Item?) {
        item?.putExtraData("is_small_video", true)
    }

    /**
     * This and the other one-line overrides down to onCardDraw, and the later ones besides
     * onClick, onEvent, setData, updateItem and onCpError, only delegate to the super
     * implementation.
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

    override fun isInLongPressState(): Boolean {
        return super.isInLongPressState()
    }

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onActivityKeyDown(keyCode, event)
    }

    override fun onAndroidNActivityLeave() {
        super.onAndroidNActivityLeave()
    }

    override fun onBack(): Boolean {
        return super.onBack()
    }

    override fun onCardDraw() {
        super.onCardDraw()
    }

    override fun onClick(v: View?) {
        // The EventCollector before and after calls bracket the handling, so the click is
        // collected even when the item is not a stream item.
        EventCollector.getInstance().onViewClickedBefore(v)
        // Only stream items react to a click; for any other item, or before setData has run, the
        // click is only collected.
        if (dataItem != null && dataItem is IStreamItem) {
            val opener = Services.get(StreamItemOpener::class.java)
            // Each service is optional: if one is not registered, its step is skipped and the
            // other still runs.
            if (opener != null) {
                opener.openStreamItem(getContext(), dataItem as IStreamItem)
            }
            val adReportListener = Services.get(AdReportListener::class.java)
            if (adReportListener != null) {
                // The advert is reported with an empty string and 0 as the extra arguments.
                adReportListener.reportAdvert(dataItem as IStreamItem, "", 0)
            }
        }
        EventCollector.getInstance().onViewClicked(v)
    }

    override fun onEvent(event: HandyEvent<*>) {
        super.onEvent(event)
        // Hide the title once the page switches this item to small-video style
        if (event.identifier == "event_id_apply_style") {
            // A payload that is not a JSONObject becomes null here and falls into the first
            // warning branch below.
            val data = event.data as? JSONObject
            // Only a real Boolean under "small" is used; a missing key or another type logs a
            // warning and yields null, so the view is left unchanged. For example {"small":
            // "true"} holds a String, takes the else branch and does not hide the title.
            val small: Boolean? = when {
                data == null -> {
                    LogDelegate.warn("Note: cannot convert data to JSONObject from handy event $event")
                    null
                }

                data.opt("small") == null -> {
                    LogDelegate.warn("Note: get null data from JSONObject from handy event $event")
                    null
                }

                data.opt("small") is Boolean -> {
                    try {
                        data.opt("small") as Boolean
                    } catch (e: ClassCastException) {
                        LogDelegate.warn("Note: this should not happen, event: $event")
                        null
                    }
                }

                else -> {
                    LogDelegate.warn("Note: wrong type data get from JSONObject from handy event $event")
                    null
                }
            }

            // Only true acts: false or null never makes a hidden title visible again, which
            // happens only through a later setData.
            if (small == true) {
                markLocalSmallVideo(dataItem)
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
        }
    }

    override fun onHideByTabChange() {
        super.onHideByTabChange()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPullLeft(distance: Float) {
        super.onPullLeft(distance)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onTouchEventCancel() {
        super.onTouchEventCancel()
    }

    override fun onTouchEventDown(event: MotionEvent, uiContext: VideoUiContext?) {
        super.onTouchEventDown(event, uiContext)
    }

    override fun onTouchEventUp(): Boolean {
        return super.onTouchEventUp()
    }

    override fun onVideoComplete(flag: Boolean) {
        super.onVideoComplete(flag)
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

    override fun onVideoStop(what: Int, extra: Int, info: String?) {
        super.onVideoStop(what, extra, info)
    }

    override fun performDoubleTap(x: Float, y: Float) {
        super.performDoubleTap(x, y)
    }

    override fun performSingleTap() {
        super.performSingleTap()
    }

    override fun release() {
        super.release()
    }

    override fun setData(item: Item, position: Int, channel: String) {
        dataItem = item
        dataPosition = position
        dataChannel = channel
        val title = item.getTitle()
        // Hides when the title is null or empty, or the item is vertical, short, or carries the
        // small-video mark; for example an item marked by the style event stays gone on every
        // rebind.
        if (TextUtils.isEmpty(title) || item.isVerticalVideo() || item.isShortVideo() || isLocalSmallVideo(
                item
            )
        ) {
            visibility = View.GONE
        } else {
            // Sets a styled title first so the view still has text if the label binder below
            // throws.
            this.text = ListItemUtils.appendUpLabelStyled(title, channel, item, 0, 0f)
            visibility = View.VISIBLE
            tag = false
            // Any exception from the binder is swallowed, leaving the text set just above in
            // place.
            try {
                ShortVideoLabelBinder.getInstance().setTitleWithUpLabel(item, channel, this)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) {
        super.setEventDispatcher(dispatcher)
    }

    override fun setPageOperatorHandler(handler: VideoPageHost?) {
        super.setPageOperatorHandler(handler)
    }

    override fun showInScreen() {
        super.showInScreen()
    }

    override fun updateItem(item: Item) {
        // Returns without rebinding if setData has never stored a position and channel.
        val bak = dataPosition ?: return
        val bak2 = dataChannel ?: return
        // The comparison uses equals, so a new instance equal to the current item inherits the
        // small-video mark; setData then keeps the title hidden instead of showing it again.
        if (dataItem == item && isLocalSmallVideo(dataItem)) {
            markLocalSmallVideo(item)
        }
        setData(item, bak, bak2)
    }

    override fun updatePosition(position: Int) {
        super.updatePosition(position)
    }

    override fun attachVideoContainer() {
        super.attachVideoContainer()
    }

    override fun dismissInScreen(flag: Boolean) {
        super.dismissInScreen(flag)
    }

    override fun onCpError(
        isNormalIcon: Boolean,
        item: Item,
        channel: String?,
        lineNum: Int,
        fontSize: Int,
        isSupportIcon: Boolean,
        clickTarget: OnClickListener?,
        clickHeader: OnClickListener?,
        clickNickname: OnClickListener?,
        clickComment: OnClickListener?
    ) {
        // Forwards every argument unchanged to dispatchCpError, with this view as the target.
        dispatchCpError(this, isNormalIcon, item, channel, lineNum, fontSize, isSupportIcon, clickTarget, clickHeader, clickNickname, clickComment)
    }
}
