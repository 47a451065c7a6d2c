/*
 * Shows a ranking overlay with a title, TOP number and hot count on a short-video page, but only
 * for items flagged as ranking items that carry a hotEvent; every other item hides it. The overlay
 * is inflated from the ViewStub on the first ranking item and then reused for later binds. While
 * attached to the pager, it listens for CareVideoDisplayConfig events and adjusts the overlay's
 * status-bar padding or top margin. The subscription is dropped on detach and on release. Nearly
 * all other page and player callbacks forward to ShortVideoItemViewDefaults; onCpError goes
 * through dispatchCpError, and updatePosition also refreshes the TOP number.
 */
package com.tencent.news.kkvideo.shortvideov2.rank

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as VideoContainerContract
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.display.CareVideoDisplayConfig
import com.tencent.news.kkvideo.shortvideo.display.CareVideoDisplayConfigRepo
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.dispatchCpError
import com.tencent.news.utils.immersive.ImmersiveHelper
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

internal class CareVideoRankPresenter(private val viewStub: ViewStub) : ShortVideoItemView {
    private val subscriptionHelper = SubscriptionHelper()

    /**
     * Null until the first ranking item is bound; every later use is null-safe, so non-ranking
     * items never force inflation.
     */
    private var rankingInfoView: CareVideoRankingInfoView? = null

    override fun attachToPager() {
        subscriptionHelper.subscribe(CareVideoDisplayConfig::class.java) {
            applyDisplayConfig(it)
        }
    }

    override fun detachToPager() {
        subscriptionHelper.clearSubscription()
    }

    override fun setData(item: Item, position: Int, channel: String) {
        // Only the presence of the extra matters; its value is not read. An item lacking it or
        // lacking a hotEvent hides the overlay, and if the overlay was never inflated nothing
        // happens.
        val isRankingItem = item.getExtraData("key_is_ranking_item") != null
        val hotEvent = item.hotEvent
        if (hotEvent == null || !isRankingItem) {
            rankingInfoView?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
            return
        }
        // Inflates on demand; ensureRankingView guards against a second ViewStub.inflate, which
        // Android does not allow once the stub has replaced itself.
        ensureRankingView()
        // Returns if the inflated root is not a CareVideoRankingInfoView, since the cast then left
        // the field null.
        val rankView = rankingInfoView ?: return
        if (rankView.visibility != View.VISIBLE) {
            rankView.visibility = View.VISIBLE
        }

        val rawTitle = hotEvent.title
        // A null or blank title is hidden with INVISIBLE, which still keeps its layout space; a
        // null title is then set as an empty string.
        if (rawTitle.isNullOrBlank()) {
            rankView.getTitle().visibility = View.INVISIBLE
        } else if (rankView.getTitle().visibility != View.VISIBLE) {
            rankView.getTitle().visibility = View.VISIBLE
        }
        rankView.getTitle().text = rawTitle ?: ""
        // Position is 0-based, so position 0 shows TOP1 and position 4 shows TOP5.
        rankView.getSeq().text = "TOP${position + 1}"
        // If formatCount returns null, the text is just the fixed suffix.
        rankView.getHot().text = "${StringUtil.formatCount(hotEvent.hotScore) ?: ""}热度"
    }

    override fun updateItem(item: Item) {
        ShortVideoItemView.ShortVideoItemViewDefaults.updateItem(this, item)
    }

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return ShortVideoItemView.ShortVideoItemViewDefaults.onActivityKeyDown(this, keyCode, event)
    }

    override fun onAndroidNActivityLeave() {
        ShortVideoItemView.ShortVideoItemViewDefaults.onAndroidNActivityLeave(this)
    }

    override fun onBack(): Boolean {
        return ShortVideoItemView.ShortVideoItemViewDefaults.onBack(this)
    }

    override fun onCpError(isCpBypassEnable: Boolean, item: Item, typeText: String?, errorCode: Int, isGoneBadNet: Int, isShowGearIcon: Boolean, vipTextStr: View.OnClickListener?, vipTextStr2: View.OnClickListener?, extraClickListener: View.OnClickListener?, moreClickListener: View.OnClickListener?) {
        dispatchCpError(this,isCpBypassEnable,item,typeText,errorCode,isGoneBadNet,isShowGearIcon,vipTextStr,vipTextStr2,extraClickListener,moreClickListener)
    }

    override fun onCardDraw() {
        ShortVideoItemView.ShortVideoItemViewDefaults.onCardDraw(this)
    }

    override fun showInScreen() {
        ShortVideoItemView.ShortVideoItemViewDefaults.showInScreen(this)
    }

    override fun dismissInScreen(needCloseCommentView: Boolean) {
        ShortVideoItemView.ShortVideoItemViewDefaults.dismissInScreen(this, needCloseCommentView)
    }

    override fun updatePosition(position: Int) {
        ShortVideoItemView.ShortVideoItemViewDefaults.updatePosition(this, position)
        // Keeps the TOP number in step when the page moves without a new setData call; does
        // nothing if the overlay was never inflated.
        rankingInfoView?.getSeq()?.text = "TOP${position + 1}"
    }

    override fun onHideByTabChange() {
        ShortVideoItemView.ShortVideoItemViewDefaults.onHideByTabChange(this)
    }

    override fun onResume() {
        ShortVideoItemView.ShortVideoItemViewDefaults.onResume(this)
    }

    override fun onPause() {
        ShortVideoItemView.ShortVideoItemViewDefaults.onPause(this)
    }

    override fun onStop() {
        ShortVideoItemView.ShortVideoItemViewDefaults.onStop(this)
    }

    override fun attachVideoContainer() {
        ShortVideoItemView.ShortVideoItemViewDefaults.attachVideoContainer(this)
    }

    override fun attachContainerContract(containerContract: VideoContainerContract?) {
        ShortVideoItemView.ShortVideoItemViewDefaults.attachContainerContract(this, containerContract)
    }

    override fun onPullLeft(percent: Float) {
        ShortVideoItemView.ShortVideoItemViewDefaults.onPullLeft(this, percent)
    }

    override fun performSingleTap() {
        ShortVideoItemView.ShortVideoItemViewDefaults.performSingleTap(this)
    }

    override fun performDoubleTap(x: Float, y: Float) {
        ShortVideoItemView.ShortVideoItemViewDefaults.performDoubleTap(this, x, y)
    }

    override fun release() {
        ShortVideoItemView.ShortVideoItemViewDefaults.release(this)
        // Clears the config subscription here too, so events stop even when detachToPager is not
        // called before release.
        subscriptionHelper.clearSubscription()
    }

    override fun setPageOperatorHandler(pageOperate: VideoPageHost?) {
        ShortVideoItemView.ShortVideoItemViewDefaults.setPageOperatorHandler(this, pageOperate)
    }

    override fun onVideoComplete(completed: Boolean) {
        ShortVideoItemView.ShortVideoItemViewDefaults.onVideoComplete(this, completed)
    }

    override fun onVideoPause() {
        ShortVideoItemView.ShortVideoItemViewDefaults.onVideoPause(this)
    }

    override fun onVideoPrepared() {
        ShortVideoItemView.ShortVideoItemViewDefaults.onVideoPrepared(this)
    }

    override fun onVideoStart() {
        ShortVideoItemView.ShortVideoItemViewDefaults.onVideoStart(this)
    }

    override fun onVideoStartRender() {
        ShortVideoItemView.ShortVideoItemViewDefaults.onVideoStartRender(this)
    }

    override fun onVideoStop(code: Int, subCode: Int, message: String?) {
        ShortVideoItemView.ShortVideoItemViewDefaults.onVideoStop(this, code, subCode, message)
    }

    override fun onEvent(event: HandyEvent<*>) {
        ShortVideoItemView.ShortVideoItemViewDefaults.onEvent(this, event)
    }

    override fun setEventDispatcher(eventDispatcher: EventDispatcher2<*>) {
        ShortVideoItemView.ShortVideoItemViewDefaults.setEventDispatcher(this, eventDispatcher)
    }

    private fun ensureRankingView() {
        if (rankingInfoView != null) return
        rankingInfoView = viewStub.inflate() as? CareVideoRankingInfoView
        // Applies the repo's current config right after inflation, so the new view does not wait
        // for the next config event to get its padding or margin.
        applyDisplayConfig(CareVideoDisplayConfigRepo.displayConfig)
    }

    private fun applyDisplayConfig(config: CareVideoDisplayConfig) {
        // Also called from the subscription, possibly before inflation, so rankingInfoView may
        // still be null in either branch.
        if (config.immersiveStatusBar) {
            val rankView = rankingInfoView
            ImmersiveHelper.applyPaddingOnce(rankView, rankView?.context, 3)
        } else {
            // Without an immersive status bar, the padding flag is cleared and the top margin is
            // zeroed. This needs MarginLayoutParams, as the hard cast below assumes, and
            // reassigning layoutParams makes the view lay out again with the new margin.
            ImmersiveHelper.clearPaddingFlag(rankingInfoView)
            rankingInfoView?.let {
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 0
                it.layoutParams = params
            }
        }
    }
}
