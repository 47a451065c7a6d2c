package com.tencent.news.core.tads.feeds

/**
 * 广告 CGI 请求参数
 *
 * @property request 上层透传的请求参数
 * @property rtAd rtAd 参数
 * @property adReqData adReqData 数据
 * @property feedbackCur 当前负反馈数据
 * @property feedbackNewsId 负反馈对应的新闻 ID
 */
data class AdCgiParams(
    val request: AdFeedsRequest,
    val rtAd: String = "1",
    val adReqData: String,
    val feedbackCur: String = "",
    val feedbackNewsId: String = ""
) {
    /**
     * 判断 adReqData 是否非空白
     */
    fun hasAdReqData(): Boolean = adReqData.isNotBlank()
}
