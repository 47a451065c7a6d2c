/*
 * Defines the WuWei config that holds Hippy page pre-request rows, bound by annotation to a
 * batch-loaded key and marked for saving.
 */
package com.tencent.news.hippy.framework.core.opt.wuwei

import com.tencent.news.utils.config.BaseWuWeiConfig
import com.tencent.news.utils.config.annotation.SaveConfig
import com.tencent.news.utils.config.annotation.WuWeiKey
import java.io.Serializable
import java.util.HashMap

/**
 * Hippy预请求配置
 */
@WuWeiKey("wuwei_ww_hippy_page_prerequest", batchLoad = true)
@SaveConfig
class HippyPagePreRequestConfig : BaseWuWeiConfig<HippyPagePreRequestConfig.Data>() {

    /**
     * Every field is nullable and defaults to null, so a key absent from the config stays null.
     */
    data class Data(
        var pageId: String? = null,
        var url: String? = null,
        var requestMethod: String? = null,
        var requestParams: RequestParams? = null,
        var timeout: Long? = null,
    ) : BaseWuWeiConfig.WuWeiConfigRow()

    /**
     * Serializable so that rows holding these parameters can be serialized along with them.
     */
    data class RequestParams(
        var params: HashMap<String, String>? = null,
        var varKeys: List<String>? = null,
    ) : Serializable

    companion object {
        /**
         * The const in the companion object compiles to a static field on the outer class, as Java
         * serialization expects.
         */
        private const val serialVersionUID = 911751319281166627L
    }
}
