/*
 * Failure callback with no arguments, used when the HTML package is unavailable.
 */
package com.tencent.news.newsdetail.resources

interface OnFailCallback {
    fun invoke()
}
