/*
 * Walks a file or directory tree depth-first, adding one FileEntry per readable regular file, all
 * sharing the caller's basePath. Entries snapshot path, size and modification time when created.
 * They sort newest first, with path as the tie-break, and compare equal by absolute path alone, so
 * a set drops repeated files.
 */
package com.tencent.tddiag.proguard

import com.tencent.tddiag.util.DiagLogger
import java.io.File

internal object PackingHelper {

    fun collectFiles(src: File, basePath: String, dst: MutableList<FileEntry>) {
        // An unreadable directory is skipped along with its whole subtree.
        if (!src.canRead()) {
            DiagLogger.info("tddiag.pack", "can not read ${src.absolutePath}")
        } else if (src.isFile) {
            dst.add(FileEntry(src, basePath))
        } else if (src.isDirectory) {
            // listFiles returns null when the directory cannot be listed, and in that case nothing
            // is added.
            src.listFiles()?.let { list ->
                for (child in list) {
                    collectFiles(child, basePath, dst)
                }
            }
        } else {
            DiagLogger.info("tddiag.pack", "Invalid file type ${src.absolutePath}")
        }
    }

    /** ordered by lastModified desc, then by absolutePath */
    data class FileEntry(val file: File, val basePath: String) : Comparable<FileEntry> {
        val absolutePath: String = file.absolutePath
        val length: Long = file.length()
        val lastModified: Long = file.lastModified()

        override fun compareTo(other: FileEntry): Int {
            // 降序排让新文件在前面
            val order = when {
                lastModified < other.lastModified -> -1
                lastModified == other.lastModified -> 0
                else -> 1
            }
            // Example: this at 200 and other at 100 give order 1, which is negated to -1, so this
            // sorts first.
            return if (order != 0) {
                -order
            } else {
                return absolutePath.compareTo(other.absolutePath)
            }
        }

        override fun equals(other: Any?): Boolean { // 防重
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as FileEntry
            return absolutePath == other.absolutePath
        }

        override fun hashCode(): Int {
            return absolutePath.hashCode()
        }
    }
}
