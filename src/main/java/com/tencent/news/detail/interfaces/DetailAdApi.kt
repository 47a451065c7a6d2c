/*
 * Declares a routed ad API that counts ads, checks whether a detail has an ad, and binds a
 * possibly null advert.
 */
package com.tencent.news.detail.interfaces

import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tad.common.data.IAdvert

@Api
interface DetailAdApi {
    fun getAdCount(): Int
    fun hasAd(simpleNewsDetail: SimpleNewsDetail): Boolean
    fun bindAd(advert: IAdvert?, isPreciseAd: Boolean)
}
