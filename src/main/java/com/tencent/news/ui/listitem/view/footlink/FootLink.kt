package com.tencent.news.ui.listitem.view.footlink

import android.view.View
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListModuleHelper

/**
 * 热点精选卡片底部的链接区域（marquee链接），由 HotSelectionFootLinkController 按链接类型创建
 */
interface IHotSelectionFootLink {

    fun onListHide()

    fun onListShow()

    /**
     * The provider gives the background colour res; a link view that draws no background of its
     * own need not keep it.
     */
    fun setBgProvider(bgProvider: () -> Int) {
    }

    fun setData(item: Item, chlid: String)

    fun getView(): View
}

/**
 * The foot link shows only when the item's module carries a link set that is available (both
 * icons and at least one link).
 */
fun shouldShowFootLink(item: Item?): Boolean {
    return ListModuleHelper.getModuleLink(item)?.isAvailable() == true
}
