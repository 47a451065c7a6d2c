package com.tencent.news.ui.capture.webview

import com.tencent.news.extension.orFalse
import com.tencent.news.model.GsonProvider
import com.tencent.news.newsdetail.render.RenderEnvironment
import com.tencent.news.newsdetail.utils.TextScaleUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.serivces.ListModeApi
import com.tencent.news.utils.RemoteConfigProvider
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.remotevalue.RemoteValues
import java.util.LinkedHashMap

class CaptureRenderParams(
    private val isQa: Boolean
) : RenderEnvironment {
    override fun getDensity(): Float {
        return TextScaleUtils.getLayoutScale()
    }

    override fun getTopOffset(): Int {
        // Falls back to 1 when no ListModeApi service is registered.
        return Services.get(ListModeApi::class.java)?.listType ?: 1
    }

    override fun getPageTag(): String {
        val switchMap = RemoteConfigProvider.config.switchMap
        // A present enableMajorUpgrade switch is forced to "0" in the shared config map, so the
        // change persists beyond this call.
        if ((switchMap?.containsKey("enableMajorUpgrade")).orFalse()) {
            RemoteConfigProvider.config.switchMap?.put("enableMajorUpgrade", "0")
        }
        // Serialises a copy of the switch map plus detail flags to JSON, or "{}" when there is no
        // switch map. Example: {"newDetailSwitch":"0","newDetailFontStyle":"1","isQaDetail":"1"}
        // for a QA page with empty configs.
        val json = RemoteConfigProvider.config.switchMap?.let { switch ->
            val map: MutableMap<String, String?> = LinkedHashMap(switch)
            RemoteConfigProvider.config.newDetailMap.also { newDetailMap ->
                map["newDetailSwitch"] = newDetailMap?.let { it["newDetailSwitch"] } ?: "0"
            }
            RemoteConfigProvider.config.fontStyleMap.also { styleMap ->
                map["newDetailFontStyle"] = styleMap?.let { it["newDetailFontStyle"] } ?: "1"
            }
            if (isQa) {
                map["isQaDetail"] = "1"
            } else {
                map["isQaDetail"] = "0"
            }
            GsonProvider.getGsonInstance().toJson(map)
        } ?: "{}"
        return json
    }

    private val qaTextSize = 24
    private val normalTextSize = 15
    private val largeTextSize = 20

    /**
     * QA pages always use 24; otherwise 20 if either new-detail remote switch is on, else 15.
     */
    override fun getPaddingDp(): Int {
        return if (isQa) {
            qaTextSize
        } else if (RemoteValues.isNewDetailSwitch() || RemoteValueConfig.isNewDetailFontStyleEnabled()) {
            largeTextSize
        } else {
            normalTextSize
        }
    }
}
