/*
 * Builds the POST request that asks the server for template data for a list of ads and parses the
 * reply into a TemplateListResponse. getBody assembles a nested JSON body from dotted paths
 * through putNestedValue, so sibling fields share the same parent objects. The
 * template_info.template_list part holds one entry per ad with its template ID and aid. A null
 * value is never written, so any field whose source returns null is left out of the body.
 */
package com.tencent.ams.dynamicwidget.xjpage

import com.tencent.ams.dsdk.core.DKBundleManager
import com.tencent.ams.dsdk.core.DKEngine
import com.tencent.ams.dsdk.utility.DKCoreSetting
import com.tencent.ams.dsdk.utils.DynamicUtils
import com.tencent.ams.dynamicwidget.AdSdkConfig
import com.tencent.ams.dynamicwidget.data.AdInfo
import com.tencent.ams.dynamicwidget.http.BaseRequest
import org.json.JSONArray
import org.json.JSONObject

/** 更新 Mosaic 模板请求，请求地址为 /picasso/preload/template_list */
internal class TemplateListRequest(
    private val adInfoList: List<AdInfo>?,
    private val jsBundleId: String?
) : BaseRequest<TemplateListResponse>() {

    /**
     * A null response string yields null. Any other string is parsed inside the
     * TemplateListResponse constructor.
     */
    override fun parseResponse(responseString: String?): TemplateListResponse? {
        if (responseString != null) {
            val response: TemplateListResponse = TemplateListResponse(responseString)
            return response
        }
        return null
    }

    override fun getPath(): String {
        return "/picasso/preload/template_list"
    }

    override fun getMethod(): String {
        return "post"
    }

    override fun getBody(): String {
        val request: JSONObject = JSONObject()
        // Several sources below can return null. Those fields are dropped rather than sent as JSON
        // null.
        putNestedValue(request, "flow_info.app", DynamicUtils.getApp())

        putNestedValue(request, "user_info.wx_openid", AdSdkConfig.sdkVersion)
        putNestedValue(request, "user_info.qq_openid", AdSdkConfig.appKey)
        putNestedValue(request, "user_info.qimei36", DKEngine.getDeviceInfoGetter()?.qimei36)


        // application info
        putNestedValue(request, "device_info.app_info.app_name", DynamicUtils.getAppName())
        putNestedValue(request, "device_info.app_info.app_pkg_name", DynamicUtils.getPackageName())
        putNestedValue(
            request,
            "device_info.app_info.version_info.app_version",
            DynamicUtils.getAppVersion()
        )
        putNestedValue(
            request,
            "device_info.app_info.version_info.ad_sdk_version",
            getGlobalParam("ad_sdk_version")
        )
        putNestedValue(
            request,
            "device_info.app_info.version_info.dsdk_version",
            DKCoreSetting.getSdkVersion()
        )
        // When no bundle ID was given, the version of the "ad-dynamic-canvas" module is reported
        // instead.
        putNestedValue(
            request,
            "device_info.app_info.version_info.js_bundle_version",
            DKBundleManager.getModuleVersion(
                if (this.jsBundleId != null) this.jsBundleId else "ad-dynamic-canvas"
            )
        )

        putNestedValue(request, "device_info.machine_model", this.getGlobalParam("deviceModel"))
        putNestedValue(request, "device_info.os_type", 2)
        putNestedValue(request, "device_info.os_version", this.getGlobalParam("osVersion"))

        putNestedValue(request, "device_info.imei", AdSdkConfig.webviewUA)
        putNestedValue(request, "device_info.encrpted_oaid", DKEngine.getDeviceInfoGetter()?.oaid)
        putNestedValue(request, "device_info.taid_ticket", DKEngine.getDeviceInfoGetter()?.taid)

        // A null adInfoList makes buildTemplateList return null, so the whole template_info object
        // is omitted.
        putNestedValue(request, "template_info.template_list", buildTemplateList())

        val reqBody = request.toString()
        return reqBody
    }

    /**
     * Each ad becomes an object with template_id and aid, in list order. JSONObject.put with a
     * null value removes the key, so an ad with a null templateId yields an object without
     * template_id.
     */
    private fun buildTemplateList(): JSONArray? {
        if (this.adInfoList != null) {
            val arrayRequest: JSONArray = JSONArray()
            for (adInfo in this.adInfoList) {
                val request: JSONObject = JSONObject()
                request.put("template_id", adInfo.templateId)
                request.put("aid", adInfo.aid)
                arrayRequest.put(request)
            }
            return arrayRequest
        }
        return null
    }

    /**
     * The full global parameter map is read on every call. A null map or a missing name gives
     * null, which makes putNestedValue skip the field.
     */
    private fun getGlobalParam(paramName: String?): String? {
        val globalParams: Map<String?, String?>? = DynamicUtils.getCompleteGlobalParams()
        return globalParams?.get(paramName)
    }

    // 将value放到items对应路径的最外层（最后一个为key）中，如果路径不存在，创建中途的JSONObject节点
    // 示例： putNestedValue(object, "key1.key2.key3", value) 等效于 object.key1.key2.key3 = value
    private fun putNestedValue(json: JSONObject, items: String, value: Any?) {
        // A null value writes nothing, so no intermediate objects are created for it either.
        if (value == null) {
            return
        }
        val split: MutableList<String> = items.split(".").toMutableList()
        if (split.isEmpty()) {
            return
        }
        // The last segment is the key to set and the earlier segments are the parents to walk. For
        // example, "device_info.app_info.app_name" walks device_info, then app_info, and then puts
        // app_name.
        val lastItem: String = split.removeAt(split.size - 1)
        var nest = json
        for (key in split) {
            // An existing node is reused, which lets "device_info.os_type" and "device_info.imei"
            // land in one device_info object. getJSONObject throws a JSONException if that key
            // already holds a non-object value.
            if (nest.has(key)) {
                nest = nest.getJSONObject(key)
            } else {
                val newNestJson: JSONObject = JSONObject()
                nest.put(key, newNestJson)
                nest = newNestJson
            }
        }
        nest.put(lastItem, value)
    }

    override fun getTag(): String {
        return "TemplateRequest"
    }
}
