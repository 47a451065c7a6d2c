package com.tencent.news.utils.storage

/**
 * 统计的文件夹位于哪一级：cache/ 下、files/ 下，或直接位于应用数据根目录下
 */
enum class StorageType {
    CACHE,
    FILES,
    ROOT,
}
