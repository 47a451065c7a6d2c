/*
 * Resolves app paths where the first segment of basePath picks a custom directory from
 * AppFileUtil, together with an index. The data and cache dirs use the internal cache path and
 * internal files path instead.
 */
package com.tencent.news.storage.path

import com.tencent.news.storage.util.AppFileUtil
import java.io.File

class IndexedAppStoragePath : BaseStoragePath() {

    override fun getIndexedDir(dirIndex: Int?): String {
        // A null index falls back to 0.
        return getSubPath(dirIndex ?: 0)
    }

    override fun getDataDir(): String {
        return joinPath(AppFileUtil.getInternalCachePath())
    }

    override fun getCacheDir(): String {
        return joinPath(AppFileUtil.getInternalFilesPath())
    }

    /**
     * With the separator '/', basePath "img/small" splits into "img" and the remainder "small",
     * which is joined under the custom dir for "img". A single segment such as "img" leaves an
     * empty remainder.
     */
    fun getSubPath(dirIndex: Int): String {
        val paths = basePath.split(File.separator)
        if (paths.isNotEmpty()) {
            val firstFile = paths[0]
            val leftPath = if (paths.size == 1) {
                basePath.substring(firstFile.length)
            } else {
                basePath.substring(firstFile.length + 1)
            }
            return joinPath(AppFileUtil.getCustomDirPath(firstFile, dirIndex), leftPath)
        }
        return ""
    }
}
