package com.tencent.news.hippy.ui.view

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.views.wormhole.HippyWormholeView
import com.tencent.news.hippy.report.HippyCellReporter
import com.tencent.news.hippy.report.QNHippyCellReportParmasType

/**
 * [QNCellView] 继承自[HippyWormholeView]，用于在Hippy框架中渲染单元格视图。
 *
 * 属性:
 * - [picShowType] 定义了[QNCellView]中用于显示图片的类型。
 *
 * 构造函数:
 * - 提供了[Context]参数作为唯一的构造函数参数，用于初始化视图的上下文环境。
 *
 * 方法:
 * - [onViewAdded] 当视图被添加到父视图时回调，`collectReport`用于收集相关报告信息。
 *
 * @see HippyWormholeView
 * @see Hippy
 */
open class QNCellView(context: Context) : HippyWormholeView(context) {
    /**
     * -1 means no picShowType was given. QNCellController sets this value when it creates the
     * view.
     */
    var picShowType: Int = -1
    /**
     * 当视图被添加到父视图时回调，`collectReport`用于收集相关报告信息。
     *
     * @param child 被添加的子视图。
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // This runs once per added child, after super, so a single cell can report ON_VIEW_ADDED
        // several times.
        HippyCellReporter.collectReport(wormholeId,
            QNHippyCellReportParmasType.ON_VIEW_ADDED
        )
    }
}
