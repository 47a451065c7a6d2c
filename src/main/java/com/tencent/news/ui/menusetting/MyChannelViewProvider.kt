/*
 * Supplies the "my channels" view on request; the result may be null.
 */
package com.tencent.news.ui.menusetting

import android.view.View

/**
 * 提供"我的频道"View 的接口
 */
interface MyChannelViewProvider {
    fun getMyChannelView(): View?
}
