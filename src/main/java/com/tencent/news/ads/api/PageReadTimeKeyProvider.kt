/*
 * Maps a nullable Item to a non-null page read-time key string.
 */
package com.tencent.news.ads.api

import com.tencent.news.model.pojo.Item

interface PageReadTimeKeyProvider {
    fun getPageReadTimeKey(item: Item?): String
}
