/*
 * Loads native libraries by name; a false result makes factory initialization fail.
 */
package com.tencent.news.template

interface ILibLoader {
    fun loadLibrary(libName: String): Boolean
}
