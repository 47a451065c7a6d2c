/*
 * Single-method factory contract, extended by CornerLabelViewHost and implemented by
 * CommonCornerLabelViewFactory, that builds label views by type.
 */
package com.tencent.news.ui.cornerlabel.common

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView

/**
 * 角标view创建工厂
 */
interface CornerLabelViewFactory {
    fun createView(context: Context,viewType:Int,parent: ViewGroup): CornerLabelView
}
