/*
 * Hosts the struct user page, reached by "/struct/user" or by aliases 207, 208 and 509, each
 * wrapped by a route class so its selector can choose this page or the legacy one. After the base
 * view is built, it strips the header divider and sets the 0.8 threshold that drives the title bar
 * and the status bar.
 */
package com.tencent.news.user.page

import android.view.KeyEvent
import com.tencent.news.arch.page.StructPageFragment
import com.tencent.news.arch.struct.adapter.StructTitleComponent
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.qnrouter.annotation.LandingPage
import com.tencent.news.res.ResIds
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.my.view.UCCardView
import com.tencent.news.ui.page.component.StatusBarStyle
import com.tencent.news.user.UserViewUtils
import com.tencent.news.utils.view.ViewUtils

@LandingPage(
    path = ["/struct/user"],
    alias = ["207", "208", "509"],
    aliasWrapper = [GuestPage207Route::class, GuestPage208Route::class, CpDetailRoute::class],
    candidateType = 2,
)
class StructUserPageFragment : StructPageFragment() {
    override fun getLayoutResID(): Int = NewsListResourceIds.structUserPageLayout

    override fun initContentView() {
        super.initContentView()
        hideTitleDivider()
        // The title bar proxy returns the same 0.8, so both switch at the same scroll point.
        showTopBannerPercent = 0.8f
        (titleBar as? StructTitleComponent)?.getTitleBarView()?.setPercentProxy { 0.8f }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Because of the short-circuit ||, tryHideQRCard runs only when removeThumbUpView returned
        // false. Back is consumed only if one of them closed something.
        if (keyCode == KeyEvent.KEYCODE_BACK && (UserViewUtils.removeThumbUpView(activity) || UCCardView.tryHideQRCard(
                activity
            ))
        ) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Light mode is set only at night and when percent is at least showTopBannerPercent. For
     * example, 0.9 at night gives true, and 0.5 gives false.
     */
    override fun onStatusBarScroll(currentScroll: Int, maxScroll: Int, percent: Float) {
        (activity as? StatusBarStyle)?.setLightMode(percent >= showTopBannerPercent && SkinHelper.isNightMode())
    }

    fun hideTitleDivider() {
        // With no header view nothing happens, so forbidBottomDivider is called only when a view
        // exists.
        headerView?.view?.let {
            ViewUtils.removeViewSafely(it.findViewById(ResIds.titleDivider))
            headerView.forbidBottomDivider(true)
        }
    }
}
