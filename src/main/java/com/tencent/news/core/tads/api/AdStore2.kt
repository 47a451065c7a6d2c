/*
 * Store contract that keeps an ad-list string readable back and accepts a holder.
 */
package com.tencent.news.core.tads.api

import com.tencent.news.core.tads.feeds.AdLoidHolder

interface AdStore2 {
    fun setAdList(adList: String?)
    fun getAdList(): String?
    fun setAdHolder(holder: AdLoidHolder?)
}
