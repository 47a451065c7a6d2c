/*
 * Finds the cast panel container when the module is created, and resizes and repositions it
 * whenever the base layout module calls setTopPadding.
 */
package com.tencent.ilive.audiencepages.room.bizmodule

import android.content.Context
import android.view.ViewGroup

import com.tencent.ilive.commonpages.room.basemodule.BaseLayoutModule
import com.tencent.news.res.ResIds
import com.tencent.news.utils.view.ViewUtils

class AudCastPanelModule : BaseLayoutModule() {

    private var castPanel: ViewGroup? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        castPanel = rootView.findViewById<ViewGroup>(ResIds.下屏外层)
    }

    // 按布局参数调整投屏面板的宽、高和上边距
    override fun setTopPadding(width: Int, height: Int, topMargin: Int) {
        super.setTopPadding(width, height, topMargin)

        // The superclass call runs first; then the panel gets the same width, height and top
        // margin that were passed in.
        ViewUtils.setWidthValue(castPanel, width)
        ViewUtils.setHeightValueLp(castPanel, height)
        ViewUtils.setTopMargin(castPanel, topMargin)
    }
}
