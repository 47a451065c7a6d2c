/*
 * Supplies render settings for the question-and-answer detail page: the layout scale, a fixed
 * padding, an offset read from the list mode service, and a JSON page tag.
 */
package com.tencent.news.qa.view.cell.webdetail

import com.tencent.news.model.GsonProvider
import com.tencent.news.extension.isFalse
import com.tencent.news.newsdetail.render.RenderEnvironment
import com.tencent.news.newsdetail.utils.TextScaleUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.serivces.ListModeApi
import com.tencent.news.utils.AppEnv

class QaDetailRenderConfig : RenderEnvironment {
    override val density: Float
        get() = TextScaleUtils.getLayoutScale()

    // Serializes a copy of the app flags together with the detail switches for the page
    override val pageTag: String get() = AppEnv.getConfig().commonValues?.also {
        if (it.containsKey("enableMajorUpgrade").isFalse()) {
            it.put("enableMajorUpgrade", "0")
        }
    }?.let {
        // The three detail keys are written after putAll, so they replace any app flag with the
        // same name. isQaDetail is always set to 1.
        LinkedHashMap<String, String>().apply {
            putAll(it)
            this["newDetailSwitch"] = AppEnv.getConfig().clientExpConfigs?.get("newDetailSwitch") ?: "0"
            this["newDetailFontStyle"] = AppEnv.getConfig().remoteValues?.get("newDetailFontStyle") ?: "1"
            this["isQaDetail"] = "1"
        }
    }?.let { GsonProvider.getGsonInstance().toJson(it) } ?: "{}"

    override val paddingDp: Int
        get() = 24

    override val topOffset: Int
        get() = Services.get(ListModeApi::class.java)?.getListType() ?: 1
}
