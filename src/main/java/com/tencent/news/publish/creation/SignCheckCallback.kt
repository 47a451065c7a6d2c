/*
 * Receives the outcome of an activity sign-up check: not signed, or failure.
 */
package com.tencent.news.publish.creation

interface SignCheckCallback {
    fun onNotSigned()

    fun onFailure()
}
