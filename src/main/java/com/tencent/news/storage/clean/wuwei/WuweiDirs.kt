/*
 * Both roots are app directory paths with every "files/" substring removed, computed once when the
 * object is first used.
 */
package com.tencent.news.storage.clean.wuwei

import com.tencent.news.storage.export.AppStorageExport
import com.tencent.news.storage.export.LegacyAppStorageExport

internal object WuweiDirs {
    val externalDir: String = AppStorageExport.getAppDir("")
        .getPath().replace("files/", "")

    val internalDir: String = LegacyAppStorageExport.getAppDir("")
        .getPath().replace("files/", "")
}
