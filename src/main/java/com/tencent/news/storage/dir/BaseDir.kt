/*
 * Collects path segments and an optional file part through chained calls, joins them into a
 * relative path, and passes it to the storage-path builder each subclass supplies. A delete
 * strategy set beforehand is applied by cleanPath to whatever full path is resolved.
 */
package com.tencent.news.storage.dir

import com.tencent.news.clean.export.CleanFacade
import com.tencent.news.clean.export.CleanTime
import com.tencent.news.clean.model.DeleteRequest
import com.tencent.news.clean.strategy.BaseDeleteStrategy
import com.tencent.news.storage.path.BaseStoragePath
import java.io.File

abstract class BaseDir<D,F>(){
  protected var cleanTimes: Array<out CleanTime>? = null
  protected var cleanConfig: DeleteRequest? = null
  protected var pathParts = mutableListOf<String>()
  private var hasFileName = false
  private var trailingSlash = true
  fun addSegment(segment: String): D {
    if (segment.isNotEmpty()) {
      pathParts.add(segment)
    }
    return buildResult()
  }
  fun setTrailingSlash(trailingSlash: Boolean): D {
    this.trailingSlash = trailingSlash
    return buildResult()
  }
  /** 拼接各路径段，并去掉每段首尾的分隔符 **/
  fun buildBizPath(): String {
    if (hasFileName) {
      // The flag is forced off once a file part exists, and toPath reads it only after calling
      // this method, so such paths always pass false.
      trailingSlash = false
    }
    // For example, "/a/" and "b/" join as "a/b" when the separator is "/".
    return pathParts.joinToString(File.separator) { segment ->
      segment.trim { it == File.separatorChar }
    }
  }
  fun addFilePart(filePart: String): F {
    if (filePart.isNotEmpty()) {
      pathParts.add(filePart)
      hasFileName = true
    }
    return buildFile()
  }
  fun withCleanStrategy(strategy: BaseDeleteStrategy?, vararg times: CleanTime): D {
    if (strategy != null) {
      // A null strategy keeps any earlier request and times; otherwise the existing request is
      // reused, with its strategy and times replaced.
      cleanConfig = cleanConfig?:  DeleteRequest()
      cleanConfig?.strategy = strategy
      cleanTimes = times
    }
    return buildResult()
  }
  fun cleanPath(path: String): String {
    cleanConfig?.apply {
      this.path = path
      // Cleaning runs only after withCleanStrategy got a strategy, and the path comes back
      // unchanged either way.
      cleanTimes?.let { CleanFacade.clean(this.path, this.strategy, this.callback, *it) }
    }
    return path
  }
  abstract fun createPathBuilder(): BaseStoragePath
  abstract fun buildResult(): D
  abstract fun buildFile(): F
  fun toPath(): BaseStoragePath = createPathBuilder().setBasePath(buildBizPath(), trailingSlash)
  fun isSingleFile(): Boolean = hasFileName && pathParts.size == 1
}
