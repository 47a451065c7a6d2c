package com.tencent.news.storage.dir.app

import com.tencent.news.storage.dir.BaseDir
import com.tencent.news.storage.file.app.AppFileInfo

abstract class AppDir : BaseDir<Any, Any>() {
  private var enabled = true
  abstract fun resolveLevel(levels: IntArray): Int?
  open fun asSelf(): AppDir = this
  override fun buildResult(): Any = asSelf()
  override fun buildFile(): Any {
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
  fun buildDirPath(): String {
    return cleanPath(toPath().getDataDir())
  }
  fun buildLevelPath(vararg level: Int): String {
    // A lone file name has no level directory, so an empty string is returned.
    return if (this.isSingleFile()) ""
    else cleanPath(toPath().getIndexedDir(resolveLevel(level)))
  }
}
