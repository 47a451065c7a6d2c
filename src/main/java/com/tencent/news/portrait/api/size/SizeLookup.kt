/*
 * Maps a string key to a Size, and the result may be null.
 */
package com.tencent.news.portrait.api.size

interface SizeLookup {
    fun getSize(key: String): Size?
}
