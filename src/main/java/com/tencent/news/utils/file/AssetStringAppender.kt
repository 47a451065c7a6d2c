/*
 * A function object that appends each string it is called with to the StringBuilder it was given.
 */
package com.tencent.news.utils.file

internal class AssetStringAppender(private val sb: StringBuilder) : (String) -> Unit {
    override fun invoke(it: String) {
        sb.append(it)
    }
}
