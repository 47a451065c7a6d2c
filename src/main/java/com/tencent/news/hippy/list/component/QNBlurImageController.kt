/*
 * Registers QNBlurImage as the Hippy view named QNBlurImage. New views are built through the
 * overload that takes data, so the first props are applied at creation, and a later setData call
 * from script applies the map at index 0 of its argument array again.
 */
package com.tencent.news.hippy.list.component

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewController

@HippyController(name = "QNBlurImage")
class QNBlurImageController constructor() : HippyViewController<QNBlurImage>() {

    /**
     * This overload returns null, so views are built only by the overload that takes data.
     */
    override fun createViewImpl(context: Context): View? {
        return null
    }

    override fun createViewImpl(context: Context, data: HippyMap?): View {
        return QNBlurImage(context).apply {
            setData(data)
        }
    }

    override fun dispatchFunction(view: QNBlurImage, functionName: String, dataArray: HippyArray?) {
        // Any function name other than setData is ignored.
        when (functionName) {
            "setData" -> view.setData(dataArray?.getMap(0))
        }
    }
}
