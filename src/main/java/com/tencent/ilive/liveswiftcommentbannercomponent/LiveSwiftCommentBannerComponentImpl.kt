/*
 * Shows a horizontal banner of quick barrages inflated from a ViewStub, with one
 * SwiftCommentItemView per barrage. onCreate must run first, since every later view access is a
 * null-safe call that does nothing before inflation. The banner stays hidden until
 * addQuickBarrages receives a non-empty list. That call fills the container, shows a hint only
 * when the items are wider than the scroll view, and binds the close button. Item clicks come back
 * to this class through invoke, which checks the active state and the login state before passing
 * the barrage to the filter set by setBarrageFilter.
 */
package com.tencent.ilive.liveswiftcommentbannercomponent

import android.view.View
import android.view.ViewStub
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.tencent.falco.base.libapi.login.NoLoginObserver
import com.tencent.ilive.liveswiftcommentbannercomponent_interface.CommentBannerBase
import com.tencent.ilive.liveswiftcommentbannercomponent_interface.SwiftCommentBanner
import com.tencent.ilive.uicomponent.UIBaseComponent
import com.tencent.ilivesdk.newsliveloginservice_interface.LiveLoginService
import com.tencent.ilivesdk.roomemotionbarrageservice_interface.QuickBarrageInfo
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.autoreport.reportExposureFull
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * Implements the (QuickBarrageInfo) -> Boolean function type so that the component itself can be
 * installed as each item's click listener.
 */
class LiveSwiftCommentBannerComponentImpl : UIBaseComponent(), SwiftCommentBanner, (QuickBarrageInfo) -> Boolean {
    private var host: CommentBannerBase? = null

    /**
     * The filter's result decides whether a click counts as accepted; a true result makes the item
     * enter cooldown.
     */
    private var clickListener: ((QuickBarrageInfo) -> Boolean)? = null

    private var bannerRootView: View? = null
    private var scrollView: HorizontalScrollView? = null
    private var hintView: View? = null
    private var commentContainer: LinearLayout? = null
    private var closeButton: View? = null

    /**
     * Kept so that a later addQuickBarrages call leaves the banner hidden while chat is disabled.
     */
    private var disableChat = false
    /**
     * Starts true; while false, invoke rejects every click, so no item enters cooldown.
     */
    private var isActive = true



    override fun active() {
        isActive = true
        commentContainer?.alpha = 1f
    }

    override fun deactive() {
        isActive = false
        // The dimming is visual only; clicks are blocked by the isActive check in invoke.
        commentContainer?.alpha = 0.2f
    }

    override fun onCreate(contentView: View?) {
        super.onCreate(contentView)
        (contentView as ViewStub).apply {
            setLayoutResource(BannerLayoutIds.bannerLayout)
        }.inflate()?.also {
            bannerRootView = it
            // Hidden until addQuickBarrages receives items.
            bannerRootView?.setVisibility(View.GONE)
            commentContainer = it.findViewById(BannerViewIds.bannerTitleView)
            scrollView = it.findViewById(BannerViewIds.bannerIconView)
            bannerRootView.reportExposureFull("em_easter_egg_bar", false, false)
            closeButton = it.findViewById(BannerViewIds.bannerRootView)
            closeButton.reportExposureFull("em_close", true, false)
            hintView = it.findViewById(BannerViewIds.bannerContentView)
            ElementReporter.setDefaultLogicParent(bannerRootView)
        }
    }

    override fun setDisableChat(disable: Boolean) {
        disableChat = disable
        // Disabling hides the banner at once, but enabling does not show it again; visibility is
        // only restored by the next non-empty addQuickBarrages.
        if (disable){
            bannerRootView?.setVisibility(View.GONE)
        }
    }

    override fun addQuickBarrages(quickBarrages: ArrayList<QuickBarrageInfo>) {
        if (quickBarrages.isEmpty()) {
            // An empty list detaches the banner root from its parent rather than just hiding it.
            ViewUtils.removeViewSafely(bannerRootView)
        } else {
            bannerRootView?.setVisibility(
                if (disableChat) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            )
            // Items are added before the hint check so that overflow is measured against the new
            // content.
            addCommentItems(quickBarrages)
            updateHintVisibility()
            // Rebinding on each call replaces the previous click listener, so repeated calls stack
            // nothing.
            bindCloseButton()
        }
    }

    /**
     * Compares the first child's width with the inner width. For example, width 400 with padding
     * 10 and 10 gives 380, so a 500-wide child returns true. No child returns false.
     */
    private fun HorizontalScrollView.isContentOverflowing(): Boolean {
        var isOverflowing = false
        val child: View? = getChildAt(0)
        child?.let {
            val childWidth = it.width
            val scrollViewWidth = width - paddingLeft - paddingRight
            isOverflowing = scrollViewWidth < childWidth
        }
        return isOverflowing
    }

    private fun addCommentItems(quickBarrages: ArrayList<QuickBarrageInfo>) {
        // Clearing first means repeated calls replace the row instead of appending to it.
        commentContainer?.removeAllViews()
        quickBarrages.forEachIndexed { index, barrage ->
            bannerRootView?.context?.let { context ->
                SwiftCommentItemView(context).apply {
                    setData(barrage)
                    setOnCommentClickListener(this@LiveSwiftCommentBannerComponentImpl)
                    // -2 is WRAP_CONTENT for both width and height.
                    commentContainer?.addView(this, LinearLayout.LayoutParams(-2, -2))
                }.also {
                    ViewUtils.setMarginsFromDimens(it, ResourceIds.itemLeftMargin, ResourceIds.itemMargin, ResourceIds.itemMargin, ResourceIds.itemMargin)
                    // The first item gets itemMargin on the left instead of itemLeftMargin.
                    if (index == 0){
                        ViewUtils.setLeftMarginFromDimen(it, ResourceIds.itemMargin)
                    }
                    }
            }
        }
    }

    fun setHost(host: CommentBannerBase) {
        this.host = host
    }

    private fun bindCloseButton() {
        closeButton?.setOnClickListener { view ->
            EventCollector.getInstance().onViewClickedBefore(view)
            // Closing removes the banner from its parent for good; the EventCollector calls around
            // it record the click.
            ViewUtils.removeViewSafely(bannerRootView)
            EventCollector.getInstance().onViewClicked(view)
        }
    }

    private fun updateHintVisibility() {
        val view = scrollView ?: return
        // Widths are only valid once layout has finished with nothing pending. Adding items
        // requests layout, so after addCommentItems this usually falls through to the listener.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            scrollView?.let {
                hintView?.setVisibility(if (it.isContentOverflowing()) View.VISIBLE else View.GONE)
            }
            return
        }
        // 尚未完成布局时，等首次布局后再判断内容是否超出
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener
        {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // The listener removes itself so that the overflow check runs once per
                // updateHintVisibility call.
                v.removeOnLayoutChangeListener(this)
                scrollView?.let {
                    hintView?.setVisibility(if (it.isContentOverflowing()) View.VISIBLE else View.GONE)
                }
            }
        })
    }

    override fun setBarrageFilter(listener: ((QuickBarrageInfo) -> Boolean)?) {
        clickListener = listener
    }

    /**
     * Returns true only when the component is active, the user is logged in and the filter accepts
     * the barrage; the item view starts its cooldown only on true.
     */
    override fun invoke(data: QuickBarrageInfo): Boolean {
        if (!isActive) {
            return false
        }
        // Without a host, both lookups give null, so nothing is notified and the click is
        // rejected.
        val liveLoginService: LiveLoginService? = host?.getLoginInfo() as? LiveLoginService
        if (liveLoginService == null || !liveLoginService.isLoggedIn()) {
            host?.getLoginInfo()?.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST)
            return false
        }
        // With no filter set, every click returns false and no cooldown starts.
        return clickListener?.invoke(data) ?: false
    }
}
