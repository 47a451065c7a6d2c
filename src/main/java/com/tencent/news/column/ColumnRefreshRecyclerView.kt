/*
 * A list view for columns that asks for a top refresh when the user scrolls upward near the start
 * of the list. Each time scrolling stops, it also publishes on RxBus whether the page is resting
 * at its top. onRefreshScrolled checks canPullDownPreload, and onScrollStateChanged calls
 * tryChangesSlidingSwitch when the state is idle. Every method first checks PatchRedirectCenter
 * for a redirector under id 25685; if one exists, the call goes to it and the body is skipped.
 */
package com.tencent.news.column

import android.content.Context
import android.util.AttributeSet
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.framework.list.mvp.BaseContract
import com.tencent.news.kkvideo.album.UpAndDownRefreshRecyclerView
import com.tencent.news.rx.RxBus
import com.tencent.news.shortvideo.api.ShortVideoSwitch

internal class ColumnRefreshRecyclerView(
    context: Context, attrs: AttributeSet? = null) : UpAndDownRefreshRecyclerView(context, attrs) {

    /**
     * Set each time scrolling stops, and marked volatile so that other threads see its latest
     * value.
     */
    @Volatile
    private var isPermitSlidingPage = false

    init {
        val redirector = PatchRedirectCenter.getRedirector(25685, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this, context, attrs)
        }
    }

    private fun tryChangesSlidingSwitch() {
        val redirector = PatchRedirectCenter.getRedirector(25685, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this)
            return
        }
        // Example: at rest with row 0 first and no load running, true is published; with row 2
        // first, false is published.
        if (canPullDownPage()) {
            RxBus.getDefault().publish(ShortVideoSwitch(true))
            isPermitSlidingPage = true
        } else if (!canPullDownPage()) {
            RxBus.getDefault().publish(ShortVideoSwitch(false))
            isPermitSlidingPage = false
        }
    }

    private fun canPullDownPage(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(25685, 6.toShort())
        if (redirector != null) {
            return redirector.redirect(6.toShort(), this) as Boolean
        }
        return !isLoading && firstVisibleItemPosition < 1
    }

    override fun canPullDownPreload(dy: Int): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(25685, 7.toShort())
        if (redirector != null) {
            return redirector.redirect(7.toShort(), this, dy) as Boolean
        }
        // Example: dy = -20, not loading, first visible row 3 gives true. The same gesture at row
        // 4, or any dy of 0 or more, gives false.
        return dy < 0 && !isLoading && firstVisibleItemPosition < 4
    }

    override fun onScrollStateChanged(state: Int) {
        val redirector = PatchRedirectCenter.getRedirector(25685, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, state)
            return
        }
        super.onScrollStateChanged(state)
        when (state) {
            SCROLL_STATE_IDLE -> tryChangesSlidingSwitch()
        }
    }

    override fun onRefreshScrolled(dy: Int) {
        val redirector = PatchRedirectCenter.getRedirector(25685, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, dy)
            return
        }
        if (canPullDownPreload(dy)) {
            // Setting isLoading before the callback makes canPullDownPreload return false for
            // later scroll events, so one upward scroll asks for at most one top refresh while
            // isLoading stays true.
            isLoading = true
            onTopRefreshAction?.call(BaseContract.TopRefresh.TOP_REFRESH_UPDATE)
        }
    }

    override fun loadPullDownDataComplete(hasData: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(25685, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), this, hasData)
            return
        }
        super.loadPullDownDataComplete(hasData)
    }
}
