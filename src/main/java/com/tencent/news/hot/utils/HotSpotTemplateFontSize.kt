/*
 * Resolves title and subtitle font sizes for hot-spot templates from a remote JSON keyed by the
 * template id as a string, parsing each template's entry on first use and caching it; a missing
 * id, config or matching rule returns the caller's default.
 */
package com.tencent.news.hot.utils

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.GsonUtils
import org.json.JSONObject

object HotSpotTemplateFontSize {
    /**
     * Lazy keeps the first fetch result, even null, for the object's lifetime.
     */
    private val remoteConfigJson by lazy { fetchRemoteConfig() }

    private val configArray by lazy { mutableMapOf<Int, HotSpotTemplateFontConfig>() }

    fun getItemTitleSize(item: Item?, length: Int, defaultSize: Int): Int {
        var titleSize = defaultSize
        item?.hotSpotTemplate?.templateId?.let {
            getConfig(it)?.getTitleTextSize(length)?.let { textSize ->
                titleSize = textSize
            }
        }
        return titleSize
    }

    fun getItemSubTitleSize(templateId: Int?, length: Int, defaultSize: Int): Int {
        var titleSize = defaultSize
        templateId?.let {
            getConfig(templateId)?.getSubTitleTextSize(length)?.let {
                titleSize = it
            }
        }
        return titleSize
    }

    private fun getConfig(templateId: Int): HotSpotTemplateFontConfig? =
        configArray[templateId] ?: run {
            GsonUtils.fromJson(
                StringUtil.nullToEmpty(getConfigJson()?.optString(templateId.toString())),
                HotSpotTemplateFontConfig::class.java
            )
        }?.also { configArray[templateId] = it }

    private fun getConfigJson(): JSONObject? = remoteConfigJson

    private fun fetchRemoteConfig() =
        RDConfig.getData("hot_spot_template_font", true)?.getJSONObjectValue()
}
