/*
 * Static entry points that start from a new RootAppDir on each call. The given path is added
 * either as a directory segment, or as a file part wrapped in AppFileInfoWrapper.
 */
package com.tencent.news.storage.export

import com.tencent.news.storage.dir.app.AppDir
import com.tencent.news.storage.dir.app.RootAppDir
import com.tencent.news.storage.file.app.AppFileInfoWrapper
import kotlin.jvm.JvmStatic

object AppStorageExport {

    @JvmStatic
    fun getAppDir(path: String): AppDir {

        return RootAppDir().addSegment(path)
    }

    @JvmStatic
    fun getAppFile(path: String): AppFileInfoWrapper {
        return AppFileInfoWrapper(RootAppDir().addFilePart(path))
    }
}
