/*
 * LRU map from cache key to file path whose capacity counts entries.
 */
package com.tencent.news.audio.player.qtts.request

import android.util.LruCache

class TextLruCache(size: Int) : LruCache<String, String>(size)
