package com.tencent.rdelivery.reshub

import android.content.Context
import android.os.StatFs
import com.tencent.rdelivery.reshub.util.PendingDeleteManager
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * 资源文件操作。
 */
object FileUtils {

    fun getAvailableSpace(context: Context): Long {
        val stat = StatFs(context.filesDir.absolutePath)
        return stat.availableBytes
    }

    /**
     * Makes the folder the file goes into; the failure, or null when the path can be written.
     */
    fun validatePath(path: String): Throwable? {
        return try {
            val parent = File(path).parentFile
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                java.io.IOException("Cannot create $parent")
            } else {
                null
            }
        } catch (e: Exception) {
            e
        }
    }

    /**
     * Deletes the file or folder; what cannot be deleted now is left for the next client start.
     */
    fun deleteFile(path: String?) {
        if (path.isNullOrEmpty()) {
            return
        }
        if (!delete(File(path), true)) {
            PendingDeleteManager.instance.add(path)
        }
    }

    fun checkFileMd5(path: String, md5: String): Boolean {
        val file = File(path)
        if (md5.isEmpty() || !file.isFile) {
            return false
        }
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read > 0) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        val actual = digest.digest().joinToString("") { "%02x".format(it) }
        return actual.equals(md5, ignoreCase = true)
    }

    // 文件删除与比较。

    /**
     * Deletes the file, and a folder with everything in it when recursive; true when it is gone.
     */
    fun delete(file: File, recursive: Boolean): Boolean {
        if (!file.exists()) {
            return true
        }
        return if (recursive) file.deleteRecursively() else file.delete()
    }

    fun isSame(first: Any?, second: Any?): Boolean {
        return first?.toString() == second?.toString()
    }
}
