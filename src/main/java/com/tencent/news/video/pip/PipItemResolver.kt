/*
 * Returns the next item from the playlist in params, or null when params or its playlist is null.
 */
package com.tencent.news.video.pip

fun getNextItem(params: PipParams?): PipItem? {
    return params?.playlist?.next()
}
