/*
 * Adapts the IRFile unzip call to ZipUtil2, ignoring the reserved flag and password.
 */
package com.tencent.rdelivery.reshub.util

import com.tencent.raft.standard.file.IRFile
import com.tencent.rdelivery.reshub.util.zip.ZipUtil2

/**
 * 资源应用文件解压缩适配器
 */
class RFileUnzipper : IRFile {
    override fun unzipFileAtPath(
        path: String,
        destination: String,
        reserved: Boolean,
        password: String
    ): Int {
        val ok = ZipUtil2.unzip(path, destination)
        // Maps success to 0 and failure to -1.
        return if (ok) 0 else -1
    }
}
