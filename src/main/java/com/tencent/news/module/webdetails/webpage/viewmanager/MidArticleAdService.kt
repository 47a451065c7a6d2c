/*
 * Provides the detail ad service for mid-article ads. The ad count comes from remote config, with
 * a default of 1. Insert checks and render results are handed to MidArticleAds.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.detail.interfaces.DetailAdApi
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.tad.business.ui.view.isPayArticleWithoutLongVideo
import com.tencent.news.tad.common.data.IAdvert
import org.json.JSONObject

@Service
class MidArticleAdService : DetailAdApi{

    override fun getAdCount(): Int = RDConfig.getInt("mid_article_ad_location", 1)


    /**
     * True means the ad must not be inserted. The checks short-circuit, so only the first failing
     * check logs and reports its reason.
     */
    override fun hasAd(detail: SimpleNewsDetail): Boolean {
        val advert = detail.midArticleAdData as? IAdvert
        return MidArticleAds.isInsertBlocked(detail)
                || MidArticleAds.shouldSkipInsert(advert)
                || isPayArticleWithoutLongVideo(detail)
    }

    override fun bindAd(advert: IAdvert?, success: Boolean) {
        if (advert == null) {
            return
        }
        // onInsertResult treats code 2000 as success. Code 1000 falls to its default branch and is
        // reported as failure reason 1028.
        val result = JSONObject().apply {
            if (success) {
                put("code", "2000")
                put("msg","新渲染模式下渲染成功" )
            } else {
                put("code", "1000")
                put("msg","新渲染模式下渲染失败")
            }
        }
        MidArticleAds.onInsertResult(advert, result)
    }

}
