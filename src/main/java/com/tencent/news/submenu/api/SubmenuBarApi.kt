/*
 * Contract for skinning a submenu bar and finding a tab's position or view by id.
 */
package com.tencent.news.submenu.api

import android.view.ViewGroup
import com.tencent.news.submenu.widget.BarSkin

interface SubmenuBarApi {
    /**
     * 子导航栏的皮肤
     */
    fun setBarSkin(skin: BarSkin)

    fun getTabPos(tabId: String?): Int

    fun getTabView(tabId: String?) : ViewGroup?
}
