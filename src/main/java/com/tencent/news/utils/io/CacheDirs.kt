/*
 * Builds the string paths of the app's cache and data directories from a storage root named "data"
 * and keeps them in lateinit fields. Loading the object runs cleanCaches, which always sets the
 * delete, temp and video paths. It sets the versioned detail, ol and do paths only when AppEnv
 * reports a first run. Those versioned paths sit under a segment equal to the startup version
 * code, so each version code gets its own tree. On later runs these fields stay unset until
 * initPaths or its helpers are called, and reading one first throws.
 */
package com.tencent.news.utils.io

import com.tencent.news.clean.export.CleanTime
import com.tencent.news.clean.export.Delete
import com.tencent.news.clean.export.strategy.ImmediateCleanStrategy
import com.tencent.news.storage.dir.app.AppDir
import com.tencent.news.storage.export.AppStorageExport
import com.tencent.news.utils.AppEnv

@Suppress("unused")
object CacheDirs {

    val dataRoot: AppDir
        get() = AppStorageExport.getAppDir("data")

    /**
     * Recomputed on every access: with startup version code 7000 this is data/7000, and doDir
     * below becomes data/7000/do.
     */
    val userDataDir: AppDir
        get() = dataRoot.addSegment("${AppEnv.getStartupVersionCode()}")

    @JvmStatic
    val dataDir: AppDir
        get() = dataRoot

    @JvmStatic
    val userDir: AppDir
        get() = userDataDir

    val doDir: AppDir
        get() = userDataDir.addSegment("do")

    val olDir: AppDir
        get() = userDataDir.addSegment("ol")

    /** logic: data - define: 手动清理、升级、异常时异步删除 */
    lateinit var CACHE_DELETE_PATH: String

    /** logic: data/temp */
    lateinit var tempPath: String

    /** logic: data/video */
    lateinit var videoPath: String

    init {
        cleanCaches()
    }

    @JvmStatic
    fun cleanCaches() {
        // The data root is marked for immediate asynchronous deletion at manual, upgrade and
        // exception clean times.
        CACHE_DELETE_PATH = dataRoot.withCleanStrategy(
            ImmediateCleanStrategy(Delete.ASYNC), CleanTime.MANUAL, CleanTime.UPGRADE, CleanTime.EXCEPTION
        ).buildDataPath()
        tempPath = dataRoot.addSegment("temp").buildDataPath()
        videoPath = dataRoot.addSegment("video").buildDataPath()

        if (AppEnv.isFirstRun()) {
            initPaths()
        }
    }

    /**
     * Ol paths are set before detail paths, and initDetailPaths also fills the do file paths, so
     * this one call sets every versioned field.
     */
    fun initPaths() {
        initOlPaths()
        initDetailPaths()
    }

    /**
     * Names are attached with addFilePart and read with getPath instead of buildDirPath, matching
     * file names such as doo.png.
     */
    fun initFilePaths() {
        tmpPath = doDir.addFilePart("tmp").getPath()
        doPngPath = doDir.addFilePart("doo.png").getPath()
        roseCellPath = doDir.addFilePart("rosecell.jpg").getPath()
    }

    fun initDetailPaths() {
        detailPath = userDataDir.addSegment("detail").buildDirPath()
        reqsPath = userDataDir.addSegment("reqs").buildDirPath()
        mediaPath = userDataDir.addSegment("rss").addSegment("media").buildDirPath()
        newsmsgPath = userDataDir.addSegment("newsmsg").buildDirPath()
        specialReportPath = userDataDir.addSegment("specialreport").buildDirPath()
        cpVipPath = userDataDir.addSegment("cp_vip").buildDirPath()
        columnVipPath = userDataDir.addSegment("column_vip").buildDirPath()
        ttsPath = userDataDir.addSegment("tts").buildDirPath()
        initFilePaths()
    }

    fun initOlPaths() {
        olPath = olDir.buildDirPath()
        olDetailPath = olDir.addSegment("detail").buildDirPath()
        channelWeatherPath = olDir.addSegment("channel_weather_info").buildDirPath()
    }

    /** logic: data/xxx/detail */
    lateinit var detailPath: String

    /** logic: data/xxx/ol */
    lateinit var olPath: String

    /** logic: data/xxx/ol/detail */
    lateinit var olDetailPath: String

    /** logic: data/xxx/ol/channel_weather_info: 频道天气信息 */
    lateinit var channelWeatherPath: String

    /** logic: data/xxx/reqs */
    lateinit var reqsPath: String

    /** logic: data/xxx/rss/media */
    lateinit var mediaPath: String

    /** logic: data/xxx/newsmsg */
    lateinit var newsmsgPath: String

    /** logic: data/xxx/specialreport */
    lateinit var specialReportPath: String

    /** logic: data/xxx/tts */
    lateinit var ttsPath: String

    /** logic: data/xxx/do/tmp */
    lateinit var tmpPath: String

    /** logic: data/xxx/do/doo.png */
    lateinit var doPngPath: String

    /** logic: data/xxx/do/rosecell.jpg */
    lateinit var roseCellPath: String
    /**
     * logic: data/xxx/cp_vip
     */
    lateinit var cpVipPath: String
    /**
     * logic: data/xxx/column_vip
     */
    lateinit var columnVipPath: String
}
