/*
 * Builds one privacy event report and hands it to a reporting ability without waiting for or using
 * the answer. report gathers action, page, user type, a virtual device id, the manufacturer, the
 * channel, the caller and an optional city level into an ordered map. Gson turns that map into a
 * JSON string, which is nested with fixed id and token fields in a JSONObject and passed to the
 * ability found through AbilityProvider. Each method first asks PatchRedirectCenter for a
 * redirector under its own number; when one exists, the call is handed to it and the method's own
 * body is skipped.
 */
package com.tencent.news.privacy.report

import com.google.gson.Gson
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.startup.privacy.ActionType
import com.tencent.news.startup.privacy.PageType
import com.tencent.news.startup.privacy.PrivacyPrefs
import com.tencent.news.startup.privacy.UserType
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.DeviceBrandUtil
import com.tencent.news.utilshelper.ChannelInfo2
import org.json.JSONObject

object PrivacyReporter {

    init {
        val patchRedirector = PatchRedirectCenter.getRedirector(11950, 1.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(1.toShort(), this)
        }
    }

    /**
     * A null page gives an empty page_type, and a null or empty callFrom is sent as the fixed
     * string "unkown", so every params key except city_level is always present.
     */
    fun report(action: ActionType, page: PageType?, callFrom: String?) {
        val patchRedirector = PatchRedirectCenter.getRedirector(11950, 2.toShort())
        if (patchRedirector != null) {
            patchRedirector.redirect(2.toShort(), this, action, page, callFrom)
            return
        }
        val userType = getUserType()
        // LinkedHashMap keeps insertion order, so the JSON keys appear in the order they are put
        // below.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params[ParamsKey.ACTION_TYPE] = action.type
        params[ParamsKey.PAGE_TYPE] = page?.type ?: ""
        params[ParamsKey.USER_TYPE] = userType
        // The key named first_ftime carries the virtual device id from PrivacyPrefs, not a time
        // value.
        params[ParamsKey.FIRST_FTIME] = PrivacyPrefs.getOrCreateVirtualDevId()
        params[ParamsKey.CTYPE] = DeviceBrandUtil.getManufacturer()
        params[ParamsKey.STORE] = ChannelInfo2.getChannel()
        if (callFrom.isNullOrEmpty()) {
            params[ParamsKey.CALL_FROM] = "unkown"
        } else {
            params[ParamsKey.CALL_FROM] = callFrom
        }
        val cityLevel = PrivacyPrefs.getRemoteCityLevel(AppUtil.getGlobalApplication())
        // A null or blank city level leaves the key out entirely rather than sending an empty
        // value.
        if (!cityLevel.isNullOrBlank()) {
            params[ParamsKey.CITY_LEVEL] = cityLevel
        }
        val mapData = JSONObject()
        mapData.put(AttaKey.ATTA_ID, ATTA_ID)
        mapData.put(AttaKey.TOKEN, TOKEN)
        mapData.put(AttaKey.ENABLE_COMMON_PARAMS, "0")
        // params goes in as a JSON string inside the outer object, not as a nested JSONObject, so
        // the receiver gets it escaped.
        mapData.put(AttaKey.PARAMS, Gson().toJson(params))
        Services.instance()
        // If either the AbilityProvider service or the ability is missing, api is null and the
        // report is dropped without any error.
        val api = Services.get(AbilityProvider::class.java)?.getAbility("reportToAtta")
        api?.handle(mapData, AttaReportCallback())
    }

    /**
     * Returns one of only two values: the visitor type when the user chose visitor mode, otherwise
     * the new-user type.
     */
    private fun getUserType(): String {
        val patchRedirector = PatchRedirectCenter.getRedirector(11950, 4.toShort())
        if (patchRedirector != null) {
            return patchRedirector.redirect(4.toShort(), this) as String
        }
        val clickToBeVisitor = PrivacyPrefs.isClickToBeVisitor(AppUtil.getGlobalApplication())
        return if (clickToBeVisitor) {
            UserType.VISITOR.type
        } else {
            UserType.NEW_USER.type
        }
    }

    /**
     * Result callback passed to the ability; invoke forwards the result map to handleResult, whose
     * body past the redirect check does nothing.
     */
    private class AttaReportCallback : Function1<Map<String, Any?>, Unit> {
        init {
            val patchRedirector = PatchRedirectCenter.getRedirector(11949, 1.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(1.toShort(), this)
            }
        }

        override fun invoke(result: Map<String, Any?>) {
            val patchRedirector = PatchRedirectCenter.getRedirector(11949, 3.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(3.toShort(), this, result)
                return
            }
            handleResult(result)
        }

        private fun handleResult(result: Map<String, Any?>) {
            val patchRedirector = PatchRedirectCenter.getRedirector(11949, 2.toShort())
            if (patchRedirector != null) {
                patchRedirector.redirect(2.toShort(), this, result)
                return
            }
            // The report result is not used.
        }
    }

    /**
     * Key names used inside the serialized params map.
     */
    private object ParamsKey {
        const val ACTION_TYPE: String = "action_type"

        const val PAGE_TYPE: String = "page_type"

        const val USER_TYPE: String = "user_type"

        const val FIRST_FTIME: String = "first_ftime"

        const val CTYPE: String = "ctype"

        const val CALL_FROM: String = "call_from"

        const val STORE: String = "store"

        const val CITY_LEVEL: String = "city_level"
    }

    /**
     * Top-level keys of the JSONObject handed to the ability.
     */
    private object AttaKey {
        const val ATTA_ID: String = "atta_id"

        const val TOKEN: String = "token"

        const val ENABLE_COMMON_PARAMS: String = "enable_common_params"

        const val PARAMS: String = "params"
    }

    private const val ATTA_ID: String = "YOUR_ATTA_ID"

    private const val TOKEN: String = "YOUR_ATTA_TOKEN"
}
