package com.tencent.rdelivery.reshub.asset

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.AppInfo2
import com.tencent.rdelivery.reshub.core.ResHubFactory
import com.tencent.rdelivery.reshub.local.LocalResConfigManager
import org.json.JSONObject
import java.util.Collections

/**
 * Resources shipped with the app: the config of a preset is the asset reshub/<resId>.json; it is
 * read once per resource and handed to the client's local configs.
 */
class PresetRes(private val appInfo: AppInfo2, private val localConfig: LocalResConfigManager) {

    private val checked: MutableSet<String> = Collections.synchronizedSet(HashSet())

    fun checkPreset(resId: String) {
        if (!checked.add(resId)) {
            return
        }
        try {
            val text = ResHubFactory.context.assets.open("reshub/$resId.json").bufferedReader().use { it.readText() }
            localConfig.addPreset(ResConfig.fromJson(JSONObject(text)))
        } catch (e: Exception) {
            // No preset of this resource.
        }
    }
}
