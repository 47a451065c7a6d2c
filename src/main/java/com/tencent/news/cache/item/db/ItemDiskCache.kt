/*
 * Saves and loads lists of Item as JSON text files under a "news_cache" folder in the user cache
 * directory, using the shared Gson instance. Each list lives in its own file, and the caller's
 * suffix picks which one. Read and write failures are logged and swallowed, so callers never see
 * an exception. clearCache deletes the whole folder, which drops every list at once.
 */
package com.tencent.news.cache.item.db

import androidx.annotation.WorkerThread
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.storage.dir.app.AppDir
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.mainchannel.NewsChannelLog
import com.tencent.news.utils.file.FileUtil2
import com.tencent.news.utils.io.CacheDirs
import java.io.File

/**
 * item 磁盘缓存
 */
object ItemDiskCache {
    /**
     * 获取缓存路径
     */
    val cacheDir: String
        get() = (CacheDirs.userDir.addSegment("news_cache") as AppDir).buildDirPath()

    /**
     * 获取缓存唯一路径
     */
    fun getCacheFilePath(suffix: String): String {
        // The suffix is appended straight after cacheDir with no separator added, so suffix "abc"
        // yields cacheDir + "abc.json".
        return cacheDir + suffix + ".json"
    }

    /**
     * 清理 item 缓存
     */
    fun clearCache() {
        val file: File = File(cacheDir)
        FileUtil2.deleteRecursively(file, true)
    }

    val gson: Gson
        get() = GsonProvider.getGsonInstance()

    /**
     * 缓存 list 数据
     *
     * @param suffix 存储路径
     * @param list       待缓存的 list 数据
     */
    @WorkerThread
    fun saveItems(suffix: String, list: List<Item>) {
        try {
            val json: String = gson.toJson(list)
            FileUtil2.writeText(getCacheFilePath(suffix), json, false)
        } catch (e: Throwable) {
            // A failed write only leaves a log line, so callers cannot tell that nothing was
            // saved.
            NewsChannelLog.logFormatted("", "Data", "写入磁盘时发生异常：$e")
        }
    }

    /**
     * 读取 list 数据
     *
     * @param suffix 存储路径
     */
    @WorkerThread
    fun loadItems(suffix: String): MutableList<Item?>? {
        try {
            val text: String? = FileUtil2.readTextFile(getCacheFilePath(suffix))
            return ListItemUtils.markCacheData(gson.fromJson<MutableList<Item?>?>(text, ItemListTypeToken().type))
        } catch (e: Throwable) {
            NewsChannelLog.logFormatted("", "Data", "读取磁盘时发生异常：$e")
            // Any failure, such as a missing file or bad JSON, turns into null, so callers must
            // treat null as "no cache".
            return null
        }
    }

    /**
     * A TypeToken subclass keeps the generic List<Item> type at runtime, which Gson needs to build
     * Item elements instead of maps.
     */
    class ItemListTypeToken : TypeToken<List<Item>>()
}
