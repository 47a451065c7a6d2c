/*
 * A view factory that also exposes the host's paddings and whether a label is shown.
 */
package com.tencent.news.ui.cornerlabel.common

/**
 * 角标视图容器
 */
interface CornerLabelViewHost :CornerLabelViewFactory {
    val paddingBottom:Int
    val paddingTop:Int
    val paddingEnd:Int
    val isLabelShown:Boolean
}
