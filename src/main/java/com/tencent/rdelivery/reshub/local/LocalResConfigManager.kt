package com.tencent.rdelivery.reshub.local

import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.api.ResHubItem
import com.tencent.rdelivery.reshub.core.AppInfo2
import com.tencent.rdelivery.reshub.core.ResHubFactory
import com.tencent.rdelivery.reshub.util.ResUtil
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The configs of the resources a client keeps on the device, in the hub's store; presets are
 * configs shipped with the app, used while no downloaded copy exists.
 */
class LocalResConfigManager(private val appInfo: AppInfo2) {

    private val prefix = ResUtil.cacheKey(appInfo.appId) + "_" + appInfo.env + "_"

    private val presets = ConcurrentHashMap<String, ResConfig>()

    private fun read(key: String): ResConfig? {
        val json = ResHubFactory.storage.getString(key, null) ?: return null
        return try {
            ResConfig.fromJson(JSONObject(json))
        } catch (e: Exception) {
            null
        }
    }

    fun save(config: ResConfig) {
        ResHubFactory.storage.putString(prefix + config.id, config.toJson().toString())
    }

    fun saveWithTaskId(taskId: Long, config: ResConfig) {
        ResHubFactory.storage.putString(prefix + config.id + "@" + taskId, config.toJson().toString())
    }

    fun findLocal(resId: String): ResConfig? = read(prefix + resId)

    fun findByTask(resId: String, taskId: Long): ResConfig? = read(prefix + resId + "@" + taskId)

    fun findPreset(resId: String): ResConfig? = findLocal(resId) ?: presets[resId]

    fun addPreset(config: ResConfig) {
        presets[config.id] = config
    }

    fun markExpired(resId: String) {
        findLocal(resId)?.let {
            it.cacheTime = 0
            save(it)
        }
    }

    fun markUsed(resId: String) {
        ResHubFactory.storage.putString(prefix + resId + "#used", System.currentTimeMillis().toString())
    }

    fun remove(resId: String) {
        ResHubFactory.storage.remove(prefix + resId)
    }

    /**
     * Removes the local config of the item; true when the item is no local copy of this client, so
     * there are no files to delete.
     */
    fun deleteRes(res: ResHubItem): Boolean {
        val config = findLocal(res.getResId()) ?: return true
        if (config.version != res.getVersion()) {
            return true
        }
        remove(res.getResId())
        return false
    }
}
