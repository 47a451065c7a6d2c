/*
 * Declares three parameterless state hooks: active, cancel and resume.
 */
package com.tencent.news.common.view

interface MovableStateCallback {
    fun active()

    fun cancel()

    fun resume()
}
