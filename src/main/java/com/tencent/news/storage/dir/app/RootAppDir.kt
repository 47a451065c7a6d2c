/*
 * Resolves paths through AppStoragePath, with its mode set from the dir's enabled flag.
 */
package com.tencent.news.storage.dir.app

import com.tencent.news.storage.path.AppStoragePath
import com.tencent.news.storage.path.BaseStoragePath

class RootAppDir : AppDir() {
  /** 创建AppStoragePath，按 isEnabled() 设置其模式 **/
  override fun createPathBuilder(): BaseStoragePath {
    return AppStoragePath().setLegacyMode(isEnabled())
  }
  /** 层级为空 **/
  override fun resolveLevel(levels: IntArray): Int? { return null }
}
