/*
 * Single-method provider whose invocation returns a string or null.
 */
package com.tencent.news.qnplayer.data

fun interface StringProvider {
    operator fun invoke(): String?
}
