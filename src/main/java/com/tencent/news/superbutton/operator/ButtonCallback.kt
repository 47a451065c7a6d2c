/*
 * A single-method callback that Kotlin lambdas can implement through fun interface.
 */
package com.tencent.news.superbutton.operator

fun interface ButtonCallback {
    fun execute()
}
