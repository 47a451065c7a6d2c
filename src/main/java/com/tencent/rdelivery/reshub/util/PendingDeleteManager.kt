package com.tencent.rdelivery.reshub.util

import com.tencent.rdelivery.reshub.FileUtils
import java.io.File

/**
 * Files that could not be deleted when asked; they are deleted again when a client is made.
 */
class PendingDeleteManager {

    private val paths = LinkedHashSet<String>()

    @Synchronized
    fun add(path: String) {
        paths.add(path)
    }

    @Synchronized
    fun process() {
        paths.removeAll { FileUtils.delete(File(it), true) }
    }

    companion object {
        val instance = PendingDeleteManager()
    }
}
