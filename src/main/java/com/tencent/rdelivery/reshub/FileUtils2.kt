package com.tencent.rdelivery.reshub

import java.io.File

/**
 * 文件删除与比较。
 */
object FileUtils2 {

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
