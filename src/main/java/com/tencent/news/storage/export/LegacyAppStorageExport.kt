/*
 * Same shape as AppStorageExport, but each call starts from a new IndexedAppDir. The path is added
 * as a directory segment, or as a file part wrapped in AppFileInfoWrapper.
 */
package com.tencent.news.storage.export

import com.tencent.news.storage.dir.app.AppDir
import com.tencent.news.storage.dir.app.IndexedAppDir
import com.tencent.news.storage.file.app.AppFileInfoWrapper
import kotlin.jvm.JvmStatic

object LegacyAppStorageExport {

    @JvmStatic
    fun getAppDir(path: String): AppDir {
        return IndexedAppDir().addSegment(path)
    }

    @JvmStatic
    fun getAppFile(path: String): AppFileInfoWrapper {
        return AppFileInfoWrapper(IndexedAppDir().addFilePart(path))
    }
}
