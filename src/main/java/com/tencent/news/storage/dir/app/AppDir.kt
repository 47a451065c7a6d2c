/*
 * Turns the collected path into cache, data or indexed directory paths through the subclass's
 * storage path, running the configured cleaning on each result before returning it.
 */
package com.tencent.news.storage.dir.app

import com.tencent.news.storage.dir.BaseDir
import com.tencent.news.storage.file.app.AppFileInfo

abstract class AppDir : BaseDir<AppDir, AppFileInfo>() {
  private var enabled = true
  abstract fun resolveLevel(levels: IntArray): Int?
  open fun asSelf(): AppDir = this
  override fun buildResult(): AppDir = asSelf()
  override fun buildFile(): AppFileInfo {
    return createFileStrategy()
  }
  open fun createFileStrategy(): AppFileInfo {
    return AppFileInfo(this)
  }
  fun isEnabled(): Boolean {
    return enabled
  }
  fun buildDataPath(): String {
    return cleanPath(toPath().getCacheDir())
  }
  /** The files path of this dir (the app root's "files/" for an empty dir). */
  fun getPath(): String {
    return buildDataPath()
  }
  fun buildDirPath(): String {
    return cleanPath(toPath().getDataDir())
  }
  fun buildLevelPath(vararg level: Int): String {
    // A dir whose only part is a file part gets an empty string instead of a resolved level path.
    return if (this.isSingleFile()) ""
    else cleanPath(toPath().getIndexedDir(resolveLevel(level)))
  }
}
