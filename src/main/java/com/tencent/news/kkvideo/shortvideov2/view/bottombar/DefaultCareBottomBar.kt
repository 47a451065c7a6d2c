/*
 * Supplies an empty care tab bottom bar: getView returns null, and each pager callback only
 * forwards to the implementation inherited from the interface.
 */
package com.tencent.news.kkvideo.shortvideov2.view.bottombar

import android.view.View
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer

/**
 * 关心tab页底部默认，内容是空
 */
class DefaultCareBottomBar : CareBottomBar {

    override fun getView(): View? = null

    override fun onPagerHide(container: ShortVideoContainer) = super.onPagerHide(container)

    override fun onPagerShow(container: ShortVideoContainer) = super.onPagerShow(container)

    override fun onHideByTabChange() = super.onHideByTabChange()
}
