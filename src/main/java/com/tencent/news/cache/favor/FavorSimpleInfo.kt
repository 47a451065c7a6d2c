/*
 * Serializable pair of a news id and timestamp, uploaded as favorites.
 */
package com.tencent.news.cache.favor

import java.io.Serializable

data class FavorSimpleInfo(val newsId: String, val time: Long) : Serializable
