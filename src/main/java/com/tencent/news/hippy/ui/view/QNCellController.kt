/*
 * Registers a wormhole view controller that makes QNCellView instances, tags each newly created
 * cell with a picture display type read from its initial props, and adds side effects to two
 * framework callbacks. JS sendEvent calls can force a relayout and are rebroadcast on RxBus, and
 * finished batches are reported to HippyCellReporter per wormhole id.
 */
package com.tencent.news.hippy.ui.view

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.HippyRootView
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.views.wormhole.HippyWormholeController
import com.tencent.mtt.hippy.views.wormhole.HippyWormholeView
import com.tencent.news.hippy.list.ValueHolder
import com.tencent.news.hippy.list.getInt
import com.tencent.news.hippy.report.HippyCellReporter
import com.tencent.news.hippy.report.QNHippyCellReportParmasType
import com.tencent.news.rx.RxBus

/**
 * [QNCellController] 是[HippyWormholeController]的子类，用于支持[Hippy]的单元格中的动态视图。
 *
 * @see HippyWormholeController
 * @see Hippy
 */
@HippyController(name = "Wormhole")
class QNCellController : HippyWormholeController() {

    override fun createView(rootView: HippyRootView?, id: Int, hippyContext: HippyEngineContext?, className: String?, initialProps: HippyMap?): View {
        // The base view is returned unchanged; picShowType is set only when that view is a
        // QNCellView, so other view types pass through untouched.
        return super.createView(rootView, id, hippyContext, className, initialProps).also {
            asQNCellView(it)?.apply {
                picShowType = parsePicShowType(initialProps)
            }
        }
    }

    /**
     * 用于解析[HippyMap]中的属性并返回对应的[Int]值。
     *
     * @param paramMap [HippyMap]实例，作为解析的源头。
     * @return 返回[Int]类型的属性值。如果没有找到对应的属性，默认返回-1。
     */
    fun parsePicShowType(paramMap: HippyMap?): Int {
        // Reads initialProps.params.picShowType; a null map or a missing params map yields -1, and
        // -1 is also passed as the default to getInt.
        return paramMap?.getMap("params")?.run {
            this.getInt("picShowType", -1)
        } ?: -1
    }

    /**
     * 根据给定的[Context]创建相应的[View]实例。
     *
     * @param context: [Context]实例，用于创建视图。
     * @return 返回新建的[QNCellView]实例。
     */
    override fun createViewImpl(context: Context): View {
        return QNCellView(context)
    }

    /**
     * 该方法用于将给定的视图转换为[QNCellView]类型的实例。
     *
     * @param view 要转换的视图实例，可以为null。
     * @return 如果视图是[QNCellView]类型，则返回该视图，否则返回null。
     */
    fun asQNCellView(view: View?): QNCellView? {
        return view as? QNCellView
    }

    /**
     * 该方法用于将函数分发到Hippy视图中。
     *
     * @param view [HippyWormholeView]的实例，关联到具体的动态视图。
     * @param functionName [String]类型，用于指定需要调用的函数名。
     * @param params [HippyArray]实例，用于存储函数调用的参数。
     */
    override fun dispatchFunction(view: HippyWormholeView, functionName: String, params: HippyArray) {
        // The base class handles the call first. For sendEvent the first argument is the event
        // name, and request_layout also triggers requestLayout. Every sendEvent event, including
        // request_layout, is then published as a ValueHolder.
        super.dispatchFunction(view, functionName, params)
        if ("sendEvent" == functionName) {
            val event = params.getString(0)
            if ("request_layout" == event) {
                view.requestLayout()
            }
            RxBus.getDefault().publish(ValueHolder(event))
        }
    }

    /**
     * 该方法用于完成[HippyWormholeView]的批处理操作。
     *
     * @param view [HippyWormholeView]实例或null，如果不为null且有wormholeId，则上报批处理完成。
     */
    override fun onBatchComplete(view: HippyWormholeView?) {
        super.onBatchComplete(view)
        // Reports only when both the view and its wormhole id are non-null.
        if (view != null && view.getWormholeId() != null) {
            HippyCellReporter.collectReport(view.getWormholeId(),
                QNHippyCellReportParmasType.ON_BATCH_COMPLETE
            )
        }
    }


}
