/*
 * Supplies the render environment for capture pages: layout scale, a top offset from the list-mode
 * service, a JSON page tag built from common config values plus detail switches, and a padding
 * value chosen by mode. Each property is recomputed on every read from global config, so repeated
 * reads follow config changes.
 */
package com.tencent.news.ui.capture.webview

import com.tencent.news.extension.isTrue
import com.tencent.news.model.GsonProvider
import com.tencent.news.newsdetail.render.RenderEnvironment
import com.tencent.news.newsdetail.utils.TextScaleUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.serivces.ListModeApi
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.remotevalue.RemoteValues
import java.util.LinkedHashMap

class CaptureRenderParams(
    private val isQa: Boolean
) : RenderEnvironment {
    override val density: Float
        get() = TextScaleUtils.getLayoutScale()

    /**
     * Falls back to 1 when the list-mode service is unavailable.
     */
    override val topOffset: Int
        get() = Services.get(ListModeApi::class.java)?.getListType() ?: 1

    override val pageTag: String
        get() {
            val switchMap = AppEnv.getConfig().commonValues
            // When the key is present, its value is set to "0" in the config map itself before the
            // copy below is made.
            if (switchMap?.containsKey("enableMajorUpgrade").isTrue()) {
                switchMap?.put("enableMajorUpgrade", "0")
            }
            // The copy receives three extra keys, e.g. with no experiment or remote values and
            // isQa true the tag ends with
            // "newDetailSwitch":"0","newDetailFontStyle":"1","isQaDetail":"1"; a null config map
            // gives "{}".
            return switchMap?.let { switch ->
                val map: MutableMap<String, String?> = LinkedHashMap(switch)
                map["newDetailSwitch"] = AppEnv.getConfig().clientExpConfigs?.get("newDetailSwitch") ?: "0"
                map["newDetailFontStyle"] = AppEnv.getConfig().remoteValues?.get("newDetailFontStyle") ?: "1"
                map["isQaDetail"] = if (isQa) "1" else "0"
                GsonProvider.getGsonInstance().toJson(map)
            } ?: "{}"
        }

    private val qaTextSize = 24
    private val normalTextSize = 15
    private val largeTextSize = 20

    /**
     * isQa gives 24 whatever the switches say; otherwise either the new-detail switch or the new
     * font style gives 20, and neither gives 15.
     */
    override val paddingDp: Int
        get() = if (isQa) {
            qaTextSize
        } else if (RemoteValues.isNewDetailSwitch() || RemoteValueConfig.isNewDetailFontStyleEnabled()) {
            largeTextSize
        } else {
            normalTextSize
        }
}
