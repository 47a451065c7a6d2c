/*
 * Sets the contract for the container around a page, which owns the root view and takes part in
 * the page lifecycle, percent observation, expansion, the hanging header and skinning. Most
 * members declared here have empty or false defaults, so implementations override only what they
 * use. Of the members declared here, view, getCollapsePercent, resetView, adaptView and
 * getHeaderBg have no default and must be implemented.
 */
package com.tencent.news.page.framework

import android.view.KeyEvent
import android.view.View
import androidx.annotation.DimenRes
import com.tencent.news.core.page.model.PageSkinRes
import com.tencent.news.job.image.AsyncImageView
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.framework.lifecycle.PageSkinAware
import com.tencent.news.ui.page.component.ExpandViewHost
import com.tencent.news.ui.page.component.PercentObservable

interface PageContainer : PageLifecycle,
        PercentObservable,
        ExpandViewHost,
        HangingHeaderHost,
        PageSkinAware {

    val view: View

    /**
     * 页面来源
     */
    val viewFrom: String?
        get() = ""

    fun setHeaderStatus(status: HeaderStatus) {}

    /**
     * Skin changes are ignored unless an implementation overrides this.
     */
    override fun applyPageSkin(skinRes: PageSkinRes) {}

    fun onScrollToSection(key: String) {}
    fun onScrollToSubTab() {}

    fun pageOnKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false
    fun pageOnKeyUp(keyCode: Int, event: KeyEvent?): Boolean = false

    fun setStatusBar(view: View) {}

    fun setTitleBar(view: PageView) {}

    fun forbidBottomDivider(forbid: Boolean) {}

    fun hasNoStatus(): Boolean = false

    fun getCollapsePercent(): Float

    fun onExpandCatalogue() {}

    /**
     * height is a dimension resource id rather than a pixel value, as the DimenRes annotation
     * marks.
     */
    fun resetView(@DimenRes height: Int)

    fun adaptView()

    fun getHeaderBg(): AsyncImageView?
}
