/*
 * Shows a follow button over a short-video item, but only for an author who is neither the current
 * user nor already followed, and only when ItemShowFilter allows the item. The host hands over the
 * item through setData or updateItem, which just store it; nothing changes on screen until
 * showInScreen. showInScreen checks the filter, reports the page, binds the click handler and then
 * hides or shows the view by follow state. The constructor registers with MyFocusCache, so a
 * follow of the same author made elsewhere reaches syncSubItem, which switches the button to
 * followed. The remaining overrides just call the interface defaults.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.autoreport.PageReport
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.cache.UserFocusCache
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as ShortVideoContainerContract
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.utils.ItemShowFilter
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.res.ResIds
import com.tencent.news.ui.cp.controller.BottomAddFocusHandler
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.video.view.controllerview.ViewVisibilityHelper

class CareFocusBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), ShortVideoItemView, MyFocusCache.SubSyncListener {
    /**
     * Looked up lazily, so the first access must come after init has inflated the layout. The
     * Lottie URL is set once, on that first access.
     */
    private val focusBtn: LottieAnimationView by lazy {
        findViewById<LottieAnimationView>(ResIds.careFocusBtn).apply {
            setAnimationFromUrl(LottieUrls.getCareVideoBigFocusLottie())
        }
    }

    /**
     * Created on first use, either in setFocusData or in syncSubItem; either path also forces the
     * focusBtn lookup.
     */
    private val focusBtnHandler: BottomAddFocusHandler by lazy {
        ImmersiveFocusHandler(context, focusBtn)
    }

    /**
     * Null until the host calls setData or updateItem; read by tryShowBottomFocusBtn and
     * syncSubItem.
     */
    private var item: Item? = null
    /**
     * Hides the whole container, not just the button, when the author is the logged-in user or
     * UserFocusCache already reports them followed; for example, the user's own video leaves the
     * view gone.
     */
    private fun refreshFocusState(item: Item) {
        val user = GuestInfoUtils.getGuestInfo(item)
        if (GuestInfoUtils.isCurrentUser(user) || UserFocusCache.getInstance()
                .isFocused(user)
        ) {
            ViewVisibilityHelper.setVisibleOrGone(this, false)
        } else {
            ViewVisibilityHelper.setVisibleOrGone(this, true)
        }
    }

    /**
     * A null item returns before any binding, so whatever handler data was bound earlier stays in
     * place. Each call passes the current author to the handler again.
     */
    private fun setFocusData(item: Item?) {
        item ?: return
        val info = GuestInfoUtils.getGuestInfo(item)
        focusBtnHandler.setDataProvider(info)
        // After a successful follow the container is hidden and the author's suid is passed to
        // ItemShowFilter.markInvalid.
        focusBtnHandler.setFocusCallback { focus: Boolean ->
            if (focus) {
                ViewVisibilityHelper.setVisibleOrGone(this, false)
                ItemShowFilter.markInvalid(info.suid)
            }
        }
        focusBtn.setOnClickListener(focusBtnHandler)
        // Runs after tryShowBottomFocusBtn has already made the view visible, so it can still hide
        // it again for an own or already-followed author.
        refreshFocusState(item)
    }

    init {
        LayoutInflater.from(context).inflate(ShortVideoLayouts.careFocusBtn, this, true)
        // Intercept clicks on the container itself
        setOnClickListener {}
        // From here on, follow changes reported by MyFocusCache arrive in syncSubItem.
        MyFocusCache.getInstance().addSubListener(this)
    }

    /**
     * The filter check comes first. When the filter rejects the item, the view is hidden and no
     * handler data is bound.
     */
    private fun tryShowBottomFocusBtn() {
        if (ItemShowFilter.shouldShowItem(item)) {
            ViewVisibilityHelper.setVisibleOrGone(this, true)
            PageReport.traversePage(this)
            setFocusData(item)
        } else {
            ViewVisibilityHelper.setVisibleOrGone(this, false)
        }
    }

    override fun attachContainerContract(pageHost: ShortVideoContainerContract?) =
        super.attachContainerContract(pageHost)

    override fun attachToPager() = super.attachToPager()

    override fun attachVideoContainer() = super.attachVideoContainer()

    override fun detachToPager() = super.detachToPager()

    override fun dismissInScreen(immersive: Boolean) =
        super.dismissInScreen(immersive)

    override fun onCardDraw() = super.onCardDraw()

    override fun onHideByTabChange() = super.onHideByTabChange()

    override fun onPause() = super.onPause()

    override fun onPullLeft(scale: Float) = super.onPullLeft(scale)

    override fun onResume() = super.onResume()

    override fun onStop() = super.onStop()

    override fun release() = super.release()

    override fun setPageOperatorHandler(pageHost: VideoPageHost?) =
        super.setPageOperatorHandler(pageHost)

    /**
     * super runs before the visibility decision. This is where a newly stored item first affects
     * the screen.
     */
    override fun showInScreen() {
        super.showInScreen()
        tryShowBottomFocusBtn()
    }

    override fun updatePosition(newPos: Int) = super.updatePosition(newPos)


    override fun onVideoStop(reason: Int, errCode: Int, errMsg: String?) =
        super.onVideoStop(reason, errCode, errMsg)

    override fun onVideoStartRender() =
        super.onVideoStartRender()

    override fun onVideoStart() =
        super.onVideoStart()

    override fun onVideoPrepared() =
        super.onVideoPrepared()

    override fun onVideoPause() =
        super.onVideoPause()

    override fun onVideoComplete(loop: Boolean) =
        super.onVideoComplete(loop)

    override fun onTouchEventUp(): Boolean =
        super.onTouchEventUp()

    override fun onTouchEventDown(ev: MotionEvent, state: VideoUiContext?) =
        super.onTouchEventDown(ev, state)

    override fun onTouchEventCancel() =
        super.onTouchEventCancel()

    override fun onAndroidNActivityLeave() =
        super.onAndroidNActivityLeave()

    override fun isInLongPressState(): Boolean =
        super.isInLongPressState()

    override fun onBack(): Boolean =
        super.onBack()

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        super.onActivityKeyDown(keyCode, event)

    /** 双击视频控制 */
    override fun performDoubleTap(x: Float, y: Float) =
        super.performDoubleTap(x, y)

    /** 单击视频控制 */
    override fun performSingleTap() =
        super.performSingleTap()

    /**
     * Only stores the item; the button refreshes on the next showInScreen.
     */
    override fun updateItem(item: Item) {
        this.item = item
    }

    /**
     * position and channelId are ignored; the item is stored the same way as in updateItem.
     */
    override fun setData(data: Item, position: Int, channelId: String) {
        item = data
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher2<*>) =
        super.setEventDispatcher(dispatcher)

    override fun onEvent(event: HandyEvent<*>) =
        super.onEvent(event)

    /**
     * For example, when the synced id equals the current author's userFocusId, the cache reports
     * that author followed, and this view is visible, the author is marked invalid in
     * ItemShowFilter and the button is switched to followed. Hidden views are skipped.
     */
    override fun syncSubItem(item: SubSimpleItem) {
        super.syncSubItem(item)
        val user = GuestInfoUtils.getGuestInfo(this.item)
        // Falls back to an empty id when the item has no author info.
        val pubId = user?.userFocusId ?: ""
        if (item.id == pubId && UserFocusCache.getInstance().isFocused(user) && visibility == VISIBLE) {
            ItemShowFilter.markInvalid(pubId)
            focusBtnHandler.applyFocusState(true, true)
        }
    }

    override fun onCpError(
        isAnim: Boolean,
        item: Item,
        url: String?,
        delayTime: Int,
        bgColor: Int,
        isClintCp: Boolean,
        guideListener: OnClickListener?,
        toastClickListener: OnClickListener?,
        guideClickListener: OnClickListener?,
        cancelClickListener: OnClickListener?
    ) {
        super.onCpError(
            isAnim, item, url, delayTime, bgColor, isClintCp,
            guideListener, toastClickListener, guideClickListener, cancelClickListener
        )
    }

    override fun syncSubCount(allSubs: MutableList<SubSimpleItem>?) {
        super.syncSubCount(allSubs)
    }
}
