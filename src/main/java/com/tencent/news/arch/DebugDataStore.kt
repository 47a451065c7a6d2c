package com.tencent.news.arch

import org.json.JSONObject

/**
 * Debug data put in by hand: the test json files under assets/integration_test/ad_list, keyed by
 * channel (debug builds only, like the rest of the integration test data).
 */
object DebugDataStore {

    @JvmStatic
    fun getString(key: String, def: String): String {
        return IntegrationTestHelper.getIntegrationTestFile("ad_list", key) ?: def
    }

    /**
     * The ad list the test json carries under "adList"; empty when the text is not json.
     */
    @JvmStatic
    fun parseAdList(text: String): String {
        return runCatching { JSONObject(text).optString("adList") }.getOrDefault("")
    }
}
