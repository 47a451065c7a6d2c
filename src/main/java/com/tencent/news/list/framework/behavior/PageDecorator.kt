/*
 * Adds skin handling to the page lifecycle. It takes skin value and night mode updates and an
 * optional layout limit, exposes the skin views, and wraps the list container in a skin view.
 */
package com.tencent.news.list.framework.behavior

import android.view.View
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.list.framework.logic.layoutlimit.LayoutLimit

/**
 * 页面修饰器
 */
interface PageDecorator : PageLifecycle {
    fun updateSkinView(skinValue: Int, useNightMode: Boolean)
    fun setLayoutLimit(layoutLimit: LayoutLimit?)

    /**
     * 能够响应皮肤改变的View
     */
    fun getSkinView(): View?

    fun getSkinBgView(): View?

    /**
     * 包装皮肤View
     * @param view 列表容器视图
     * @return 包装过的皮肤View视图
     */
    fun wrapSkinView(view: View): View
}
