/*
 * Resolves the string paths of the app's log directories and keeps them in lateinit fields, each
 * one a named storage directory turned into a data path. Loading the object runs initLogPaths, so
 * every field is set before any outside read. Most paths come from getSubDir. Only the sync path
 * carries a clean strategy, and the tbs live log path is nested three segments deep.
 */
package com.tencent.news.utils.io

import com.tencent.news.clean.export.CleanTime
import com.tencent.news.clean.export.Delete
import com.tencent.news.clean.export.strategy.ImmediateCleanStrategy
import com.tencent.news.storage.export.AppStorageExport

@Suppress("unused")
object LogDirs {

    /** 日志目录 */
    fun getSubDir(subDir: String): String {
        // Resolves the named app directory and builds its data path again on each call, with
        // nothing cached here.
        return AppStorageExport.getAppDir(subDir).buildDataPath()
    }

    lateinit var logPath: String

    lateinit var crashPath: String

    /** 同步日志 */
    lateinit var syncPath: String

    /** 新闻日志 */
    lateinit var newsLogPath: String

    /** 线上日志系列 */
    lateinit var onlinePath: String
    lateinit var onlinePatchPath: String
    lateinit var gol4golPath: String
    lateinit var online4AdPath: String
    lateinit var online4VideoPath: String
    lateinit var online4VideoAddonPath: String
    lateinit var online4ChannelPath: String
    lateinit var onlineLog4BossPath: String
    lateinit var online4JsApiPath: String
    lateinit var online4AudioPath: String
    lateinit var online4ApmPath: String
    lateinit var online4X5Path: String

    /** tbs 的 live log */
    lateinit var tbsLiveLogPath: String

    /** shell 日志 */
    lateinit var shellLogPath: String

    /** 用户操作轨迹 */
    lateinit var userActionTracePath: String

    /** rfix日志 */
    lateinit var RFIX_LOG_PATH: String

    lateinit var log4devicePath: String

    lateinit var LOG_4_NET: String

    init {
        initLogPaths()
    }

    /**
     * Reassigns every field on each call, so calling it again re-resolves all paths.
     */
    @JvmStatic
    fun initLogPaths() {
        logPath = getSubDir("log")
        crashPath = getSubDir("crash")
        // Unlike the cache delete path, this one is marked for immediate asynchronous deletion
        // only at manual and upgrade clean times, not on exceptions.
        syncPath = AppStorageExport.getAppDir("sync")
            .withCleanStrategy(ImmediateCleanStrategy(Delete.ASYNC), CleanTime.MANUAL, CleanTime.UPGRADE)
            .buildDataPath()
        newsLogPath = getSubDir("NewsLog")
        onlinePath = getSubDir("online")
        onlinePatchPath = getSubDir("online_patch")
        gol4golPath = getSubDir("gol4gol")
        online4AdPath = getSubDir("online4Ad")
        online4VideoPath = getSubDir("online4video")
        online4VideoAddonPath = getSubDir("online4video-addon")
        online4ChannelPath = getSubDir("online4Channel")
        onlineLog4BossPath = getSubDir("onlinelog4Boss")
        online4JsApiPath = getSubDir("online4JsApi")
        online4AudioPath = getSubDir("online4Audio")
        online4ApmPath = getSubDir("online4Apm")
        online4X5Path = getSubDir("online4x5")
        // The logical path is tencent/tbs_live_log/com.tencent.news, built segment by segment
        // rather than through getSubDir.
        tbsLiveLogPath = AppStorageExport.getAppDir("tencent")
            .addSegment("tbs_live_log")
            .addSegment("com.tencent.news")
            .buildDataPath()
        shellLogPath = getSubDir("shell_log")
        userActionTracePath = getSubDir("UserActionTrace")
        RFIX_LOG_PATH = getSubDir("rFixLog")
        log4devicePath = getSubDir("log4device")
        LOG_4_NET = getSubDir("netlog")
    }
}
