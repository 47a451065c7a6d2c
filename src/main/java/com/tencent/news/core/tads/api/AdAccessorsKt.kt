/*
 * Extension accessors on AdStore2 in which every getter returns null and every setter ignores its
 * argument, so nothing is stored.
 */
package com.tencent.news.core.tads.api

import com.tencent.news.core.tads.feeds.AdLoidHolder
import com.tencent.news.core.tads.model.AdList

internal fun AdStore2.getAdList(): String? = null

internal fun AdStore2.getAdModelList(): AdList? = null

internal fun AdStore2.getAdHolder(): AdLoidHolder? = null

internal fun AdStore2.setAdList(adList: String) {
}

internal fun AdStore2.setAdModelList(list: AdList) {
}

internal fun AdStore2.setAdHolder(holder: AdLoidHolder) {
}
