package com.tencent.rdelivery.reshub

import com.tencent.rdelivery.reshub.api.ResHubItem
import org.json.JSONObject

/**
 * The config of one resource as the server delivers it (id, version, file url, md5, size,
 * priority, status, cache time, extra info), with where the hub keeps its file on the device.
 */
class ResConfig : ResHubItem {
    var id: String = ""

    @get:JvmName("getResVersion")
    var version: Long = 0

    var downloadUrl: String = ""

    var md5: String = ""

    var size: Long = 0

    var priority: Long = 0

    var status: Int = 0

    var cacheTime: Long = 0

    var timestamp: Long = 0

    override var extra: String? = null

    // The downloaded file.
    var downloadPath: String = ""

    // The file (or unpacked folder) the app uses.
    var localPath: String = ""

    // The path the file was kept at before an update replaced it.
    var originLocal: String? = null

    val filePath: String
        get() = downloadPath

    val isMd5Valid: Boolean
        get() = FileUtils.checkFileMd5(downloadPath, md5)

    override fun getResId(): String = id

    override fun getResPath(): String? = localPath

    override fun getVersion(): Long = version

    fun toJson(): JSONObject = JSONObject()
        .put("id", id).put("version", version).put("download_url", downloadUrl).put("md5", md5)
        .put("size", size).put("priority", priority).put("status", status)
        .put("cache_time", cacheTime).put("timestamp", timestamp).put("extra", extra)
        .put("download_path", downloadPath).put("local_path", localPath)
        .put("origin_local", originLocal)

    companion object {
        fun fromJson(json: JSONObject): ResConfig = ResConfig().apply {
            id = json.optString("id")
            version = json.optLong("version")
            downloadUrl = json.optString("download_url")
            md5 = json.optString("md5")
            size = json.optLong("size")
            priority = json.optLong("priority")
            status = json.optInt("status")
            cacheTime = json.optLong("cache_time")
            timestamp = json.optLong("timestamp")
            extra = if (json.has("extra")) json.optString("extra") else null
            downloadPath = json.optString("download_path")
            localPath = json.optString("local_path")
            originLocal = if (json.has("origin_local")) json.optString("origin_local") else null
        }
    }
}
