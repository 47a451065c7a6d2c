package com.tencent.news.utils.storage

/**
 * 内部存储中统计占用的文件夹：type 决定前缀（cache/、files/ 或无），path 是其下的子目录
 */
enum class InternalStoragePath(val type: StorageType, val path: Array<String>) {
    ROOT_WEBVIEW(StorageType.ROOT, arrayOf("app_webview")),
    ROOT_PLUGIN(StorageType.ROOT, arrayOf("app_plugin")),
    ROOT_VIDEO_SO(StorageType.ROOT, arrayOf("app_video_so")),
    CACHE_WEBVIEW(StorageType.CACHE, arrayOf("webview")),
    FILES_AD(StorageType.FILES, arrayOf("ad")),
    FILES_SKIN(StorageType.FILES, arrayOf("skin")),
    FILES_SO(StorageType.FILES, arrayOf("so")),
    FILES_COMMON_RES(StorageType.FILES, arrayOf("common_res")),
    FILES_EMOJI(StorageType.FILES, arrayOf("emoji")),
    FILES_MMKV(StorageType.FILES, arrayOf("mmkv")),
    FILES_TENCENTLOCATION(StorageType.FILES, arrayOf("TencentLocation")),
    ROOT_DATABASE(StorageType.ROOT, arrayOf("databases")),
    ROOT_SHARED_PREFERENCE(StorageType.ROOT, arrayOf("shared_prefs")),
}
