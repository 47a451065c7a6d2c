/*
 * Resolves indexed directory paths through IndexedAppStoragePath, with the level supplied by the
 * caller.
 */
package com.tencent.news.storage.dir.app

import com.tencent.news.storage.path.BaseStoragePath
import com.tencent.news.storage.path.IndexedAppStoragePath

class IndexedAppDir : AppDir() {
  /** 创建IndexedAppStoragePath **/
  override fun createPathBuilder(): BaseStoragePath {
    return IndexedAppStoragePath()
  }
  /** 层级取数组第一个值,若为数组为空则默认0 **/
  override fun resolveLevel(levels: IntArray): Int {
    return if (levels.isNotEmpty()) levels[0] else 0
  }
}
