/*
 * Supplies the floating-window entry view, which it finds by id in the given windowed view on each
 * call.
 */
package com.tencent.ilive.playeraccessorycomponent.ui

import android.view.View

import com.tencent.ilive.playeraccessorycomponent_interface.accessory.ViewProvider
import com.tencent.news.res.ResIds

/**
 * 悬浮入口
 */
class PipEntryAccessory(private val windowedView: WindowedAccessoryView) : ViewProvider {

    override fun getView(): View = windowedView.findViewById(ResIds.pipEntry)
}
