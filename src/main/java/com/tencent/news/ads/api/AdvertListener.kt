/*
 * @Api callbacks for advert show, click, close, removal and integer-typed events, each receiving a
 * nullable IAdvert.
 */
package com.tencent.news.ads.api

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tad.common.data.IAdvert

@Api
interface AdvertListener {
    fun onAdShow(advert: IAdvert?)
    fun onAdEvent(type: Int, advert: IAdvert?)
    fun onAdClick(advert: IAdvert?)
    fun onAdClose(advert: IAdvert?)
    fun onAdRemove(advert: IAdvert?)
}
