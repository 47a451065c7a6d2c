/*
 * Resolves basePath against app storage roots taken from AppFileUtil: the external root, the
 * external cache path, or the files path.
 */
package com.tencent.news.storage.path

import com.tencent.news.storage.util.AppFileUtil

class AppStoragePath : BaseStoragePath() {

    /** 使用老的路径拼法 */
    private var legacyMode = true

    /**
     * Returns this so the call can be chained.
     */
    fun setLegacyMode(legacy: Boolean): AppStoragePath {
        legacyMode = legacy
        return this
    }

    override fun getIndexedDir(dirIndex: Int?): String {
        return joinPath(AppFileUtil.getExternalRootPath())
    }

    override fun getDataDir(): String {
        return joinPath(AppFileUtil.getExternalCachePath())
    }

    override fun getCacheDir(): String {
        // legacyMode starts as true and is passed to AppFileUtil to pick how the files path is
        // built.
        return joinPath(AppFileUtil.getFilesPath(legacyMode))
    }
}
