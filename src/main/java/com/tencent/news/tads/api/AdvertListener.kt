/*
 * Routed API callback that is handed an IAdvert through onAdvert.
 */
package com.tencent.news.tads.api

import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tad.common.data.IAdvert

@Api
interface AdvertListener {

    /**
     * 广告回调
     */
    fun onAdvert(advert : IAdvert)
}
