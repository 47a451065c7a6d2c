/*
 * Registers QNWebCell with Hippy under the name QNWebCell, building views, mapping JS props onto
 * view setters and dispatching JS function calls. The props item, url and enableHorScroll and the
 * matching function names reach the same view methods. Item JSON is parsed into an Item with
 * optParseJson before it reaches the view. Any exception thrown while dispatching a function is
 * caught and printed, so a bad argument does not propagate to Hippy.
 */
package com.tencent.news.hippy.framework.view

import android.content.Context
import android.view.View
import com.tencent.mtt.hippy.annotation.HippyController
import com.tencent.mtt.hippy.annotation.HippyControllerProps
import com.tencent.mtt.hippy.common.HippyArray
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.uimanager.HippyViewController
import com.tencent.news.hippy.list.getChannelId
import com.tencent.news.hippy.list.getInt
import com.tencent.news.hippy.list.getStringOr
import com.tencent.news.hippy.list.optParseJson
import com.tencent.news.model.pojo.Item

/**
 * QNWebCell 的 Hippy 控制器，负责创建视图、处理属性和 JS 侧调用。
 */
@HippyController(name = "QNWebCell")
internal class QNWebCellController : HippyViewController<QNWebCell>() {

    override fun createViewImpl(context: Context): View {
        // Without props the view gets webCellType 0 and keeps its default empty channelId.
        return QNWebCell(context)
    }

    override fun createViewImpl(context: Context, map: HippyMap?): View {
        // webCellType falls back to 0 when no map is passed. channelId is taken from getChannelId
        // on the map, which may be null.
        val webCellType = if (map != null) map.getInt("webCellType") else 0
        return QNWebCell(context, webCellType).also {
            it.channelId = map.getChannelId()
        }
    }

    @HippyControllerProps(name = "item", defaultType = HippyControllerProps.STRING)
    fun setItem(view: QNWebCell, data: String) {
        val item: Item? = optParseJson(data, Item::class.java)
        view.setItem(item)
    }

    @HippyControllerProps(name = "url", defaultType = HippyControllerProps.STRING)
    fun setUrl(view: QNWebCell, url: String) {
        view.setUrl(url)
    }

    @HippyControllerProps(name = "enableHorScroll", defaultType = HippyControllerProps.BOOLEAN)
    fun setHandleHorScrollConflict(view: QNWebCell, enable: Boolean) {
        view.setEnableHorScroll(enable)
    }

    override fun dispatchFunction(view: QNWebCell, functionName: String, `object`: HippyArray?) {
        // The base class handles its own function names first. Names not listed below fall through
        // the when with no action.
        super.dispatchFunction(view, functionName, `object`)
        try {
            // callJs expects a map at index 0 holding "func" and "param" strings. The other
            // functions read index 0 directly, and setEnableHorScroll defaults to false when the
            // array is null.
            when (functionName) {
                "setItem" -> view.setItem(optParseJson(`object`?.getString(0), Item::class.java))
                "callJs" -> `object`?.getMap(0).let { param -> view.callJs(param.getStringOr("func"), param.getStringOr("param")) }
                "setUrl" -> view.setUrl(`object`?.getString(0))
                "setEnableHorScroll" -> view.setEnableHorScroll(`object`?.getBoolean(0) ?: false)
                "reload" -> view.reload()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
