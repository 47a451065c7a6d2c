package com.tencent.rdelivery.reshub.util.zip

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * 解压工具。
 */
object ZipUtil2 {

    /**
     * Unpacks the archive into destination; an entry that would land outside it fails the unpack.
     */
    fun unzip(path: String, destination: String): Boolean {
        return try {
            val root = File(destination).canonicalFile
            ZipInputStream(File(path).inputStream().buffered()).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val target = File(root, entry.name).canonicalFile
                    if (!target.startsWith(root)) {
                        return false
                    }
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        FileOutputStream(target).use { zip.copyTo(it) }
                    }
                    entry = zip.nextEntry
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
