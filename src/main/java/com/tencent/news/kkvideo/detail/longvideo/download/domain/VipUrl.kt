/*
 * Holds the VIP purchase page URL, read from remote config with a built-in fallback.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.domain

import com.tencent.news.config.rdelivery.RDConfig

object VipUrl {

    val vipUrl: String = RDConfig.getString(
        "news_cache_qqlive_vip_url",
        "https://vip-pay.example/h5/upay/?actid=HLW_7094ZHENGJIA&back=1&ds=1&cos=1&source1=3021"
    )
}
