/*
 * Describes the render environment for related-article pages: a fixed top offset, the adapted
 * screen scale as density, a JSON page tag, and a side padding chosen from two remote flags.
 */
package com.tencent.news.subpage

import com.tencent.news.extension.isFalse
import com.tencent.news.model.GsonProvider
import com.tencent.news.newsdetail.render.RenderEnvironment
import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.adapt.AdaptScreenManager
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.remotevalue.RemoteValues

class RelateDetailConfig : RenderEnvironment {

    override val topOffset: Int
        get() = 1

    override val density: Float
        get() = AdaptScreenManager.getInstance().currentScale

    override val pageTag: String
        get() {
        // Each read of pageTag writes into the shared commonValues map. A missing
        // enableMajorUpgrade becomes "0", and both detail keys are overwritten every time; a null
        // map gives "{}".
        if (AppEnv.getConfig().commonValues?.containsKey("enableMajorUpgrade").isFalse()){
            AppEnv.getConfig().commonValues?.put("enableMajorUpgrade", "0")
        }

        return AppEnv.getConfig().commonValues?.let { commonMap ->
            commonMap.put("newDetailSwitch", AppEnv.getConfig().clientExpConfigs?.get("newDetailSwitch") ?: "0")
            commonMap.put("newDetailFontStyle", AppEnv.getConfig().remoteValues?.get("newDetailFontStyle") ?: "1")
            GsonProvider.getGsonInstance().toJson(commonMap)
        }?:"{}"
    }

    override val paddingDp: Int
        get() {
        // The padding is 15 only when both flags are off; either flag on gives 20.
        return if (!RemoteValues.isNewDetailSwitch() && !RemoteValueConfig.isNewDetailFontStyleEnabled()) 15 else 20
    }
}
