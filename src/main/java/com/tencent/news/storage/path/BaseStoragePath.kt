/*
 * Base for path builders: each subclass picks a root directory and passes it to joinPath, which
 * appends basePath. Callers set basePath and the trailing-separator choice together through
 * setBasePath.
 */
package com.tencent.news.storage.path

import java.io.File

abstract class BaseStoragePath {

    var basePath: String = ""
        private set

    /** 生成的路径是否以分隔符结尾 */
    private var trailingSeparator = true

    abstract fun getDataDir(): String

    abstract fun getCacheDir(): String

    abstract fun getIndexedDir(dirIndex: Int?): String


    fun setBasePath(save: String, trailingSeparator: Boolean): BaseStoragePath {
        basePath = save
        this.trailingSeparator = trailingSeparator
        return this
    }

    /**
     * Trailing separators are trimmed from base, and a null or empty root yields an empty string,
     * so a root of just a separator also yields "". With the separator '/', base "/a/" and child
     * "b/" give "/a/b/" when trailingSeparator is on, and "/a/b" when it is off.
     */
    fun joinPath(base: String?, child: String = basePath): String {
        val base = base?.trimEnd(File.separatorChar) ?: ""
        if (base.isEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        sb.append(base)
        sb.append(File.separator)
        sb.append(child)
        if (!trailingSeparator) {
            return sb.toString().trimEnd(File.separatorChar)
        }
        val endsWithSeparator = sb.endsWith(File.separator)
        if (!endsWithSeparator) {
            sb.append(File.separator)
        }
        return sb.toString()
    }
}
