package com.tencent.news.utils.storage

/**
 * 外部存储（应用专属目录）中统计占用的文件夹：type 决定前缀，path 是其下的子目录
 */
enum class ExternalStoragePath(val type: StorageType, val path: Array<String>) {
    FILES_AD(StorageType.FILES, arrayOf("ad")),
    FILES_DATA(StorageType.FILES, arrayOf("data")),
    FILES_VIDEO(StorageType.FILES, arrayOf("video")),
    FILES_LOG(StorageType.FILES, arrayOf("log")),
    FILES_LOTTIEDOWNLOAD(StorageType.FILES, arrayOf("lottie_download")),
    FILES_LOTTIE(StorageType.FILES, arrayOf("lottie")),
    FILES_LOG_ONLINE(StorageType.FILES, arrayOf("log_online")),
}
