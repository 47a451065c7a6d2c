/*
 * Supplies the environment values that detail templates render with. Each property is recomputed
 * on every read from text scaling, the list-mode service and remote switches. pageTag also writes
 * into the shared common-values map before serializing it to JSON.
 */
package com.tencent.news.newsdetail.render

import com.tencent.news.extension.isFalse
import com.tencent.news.model.GsonProvider
import com.tencent.news.newsdetail.utils.TextScaleUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.serivces.ListModeApi
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.remotevalue.RemoteValues

class DetailRenderConfig : RenderEnvironment {

    override val density: Float
        get() = TextScaleUtils.getLayoutScale()

    override val topOffset: Int
        get() = Services.get(ListModeApi::class.java)?.getListType() ?: 1

    override val paddingDp: Int
        get() = if (RemoteValues.isNewDetailSwitch() || RemoteValueConfig.isNewDetailFontStyleEnabled()) {
            20
        } else {
            15
        }

    override val pageTag: String
        get() {
            //客户端动态下发配置
            if (AppEnv.getConfig().getCommonValues()?.containsKey("enableMajorUpgrade").isFalse) {
                AppEnv.getConfig().getCommonValues()?.put("enableMajorUpgrade", "0")
            }
            val conf = AppEnv.getConfig().getCommonValues()?.apply {
                // Both keys are overwritten on every read, with "0" and "1" used when the source
                // map or key is missing.
                put("newDetailSwitch", AppEnv.getConfig().getClientExpConfigs()?.get("newDetailSwitch") ?: "0")
                put("newDetailFontStyle", AppEnv.getConfig().getRemoteValues()?.get("newDetailFontStyle") ?: "1")
            }
            // "{}" is returned when there is no common-values map to serialize.
            return if (conf == null) {
                "{}"
            } else {
                GsonProvider.getGsonInstance().toJson(conf)
            }
        }

}
