/*
 * Path builder rooted at the device's external storage directory. Only the indexed dir is
 * resolved, and dirIndex is ignored; the data and cache dirs are always empty.
 */
package com.tencent.news.storage.path

import android.os.Environment

class ExternalStoragePath : BaseStoragePath() {

    override fun getIndexedDir(dirIndex: Int?): String {
        try {
            val externalStorageDirectory = Environment.getExternalStorageDirectory()
            if (externalStorageDirectory != null) {
                return joinPath(externalStorageDirectory.getAbsolutePath())
            }
        } catch (t: Throwable) {
            // 取不到外部存储目录时使用默认路径
        }
        // This fallback is reached when the environment returns null or throws.
        return joinPath("/sdcard")
    }

    override fun getDataDir(): String {
        return ""
    }

    override fun getCacheDir(): String {
        return ""
    }
}
