package com.tencent.rdelivery.reshub.asset

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.core.AppInfo2
import com.tencent.rdelivery.reshub.core.ResHubFactory
import com.tencent.rdelivery.reshub.local.LocalResConfigManager
import org.json.JSONObject
import java.io.File
import java.util.Collections

/**
 * Resources shipped with the app: the config of a preset is the asset reshub/<resId>.json and its
 * files the asset folder reshub/<resId>/; they are read once per resource, the files copied to where
 * a download of that version is unpacked, and the config handed to the client's local configs.
 */
class PresetRes(private val appInfo: AppInfo2, private val localConfig: LocalResConfigManager) {

    private val checked: MutableSet<String> = Collections.synchronizedSet(HashSet())

    fun checkPreset(resId: String) {
        if (!checked.add(resId)) {
            return
        }
        try {
            val text = ResHubFactory.context.assets.open("reshub/$resId.json").bufferedReader().use { it.readText() }
            val config = ResConfig.fromJson(JSONObject(text))
            val dir = File(ResHubFactory.context.filesDir, "reshub/${appInfo.appId}/${config.id}/${config.version}/res")
            copyAsset("reshub/$resId", dir)
            config.localPath = dir.absolutePath
            localConfig.addPreset(config)
        } catch (e: Exception) {
            // No preset of this resource.
        }
    }

    private fun copyAsset(path: String, target: File) {
        val names = ResHubFactory.context.assets.list(path).orEmpty()
        if (names.isNotEmpty()) {
            names.forEach { copyAsset("$path/$it", File(target, it)) }
            return
        }
        target.parentFile?.mkdirs()
        ResHubFactory.context.assets.open(path).use { input -> target.outputStream().use { input.copyTo(it) } }
    }
}
