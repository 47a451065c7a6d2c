/*
 * Decides whether the mid-article ad may go into an article web view, inserts it and handles the
 * result. insertMidArticleAd asks the registered DetailAdApi whether to skip, and that check runs
 * isInsertBlocked and shouldSkipInsert, each of which logs and reports a numeric reason on
 * failure. The ad is placed through the JS float-view bridge when server marks are enabled,
 * otherwise through PageHostCallback using ArticleAdConfig limits. A successful result records the
 * show time that shouldSkipInsert later checks.
 */
package com.tencent.news.module.webdetails.webpage.viewmanager

import com.tencent.news.ads.api.AdStreamController
import com.tencent.news.core.tads.trace.DetailLogger
import com.tencent.news.detail.interfaces.DetailAdApi
import com.tencent.news.model.pojo.SimpleNewsDetail
import com.tencent.news.newsdetail.render.content.nativ.api.NativeFloatCard
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.tad.business.ui.view.getConflictReason
import com.tencent.news.tad.common.data.IAdvert
import com.tencent.news.tad.common.report.dp3.Dp3Record
import com.tencent.news.tad.common.report.dp3.Dp3ReportListener
import com.tencent.news.ui.visitmode.webview.FloatViewJsBridge
import com.tencent.news.utils.AppFeatureFlags
import com.tencent.news.utils.SwitchPrefs
import com.tencent.news.utils.adapt.AdaptStrategy.DensityUtils
import com.tencent.news.utils.sp.SpUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.webview.NewsWebView
import com.tencent.news.webview.utils.enableUseServerMark
import com.tencent.news.webview.utils.getAdServerMarkIdWithPos
import org.json.JSONObject

internal object MidArticleAds  {

    private const val TIME_LIMIT_KEY = "article_ad"

    // Remembers when the mid-article ad was last shown, to enforce the minimum time between shows
    val adFrequencyCache = SpUtils.TimeFrequencyLimiter(WebViewInsertContentConfig.ArticleAdConfig.insertTimeLimit * 1000)

    /**
     * Null means there is nothing to insert. An ad flagged to ignore the frequency limit passes at
     * once. A limited ad is blocked only outside integration test mode, and that case reports
     * reason 1026.
     */
    fun shouldSkipInsert(advert: IAdvert?): Boolean {
        if (advert == null) {
            return true
        }
        if (advert.ignoreFreqLimit()) {
            return false
        }
        val key = TIME_LIMIT_KEY
        val isLimited = adFrequencyCache.isLimited(key)
        if (isLimited && !AppFeatureFlags.isIntegrationTestMode()) {
            logAdTrace("插入失败，超过时间频次限制：" +
                    "${WebViewInsertContentConfig.ArticleAdConfig.insertTimeLimit}s" +
                    "，上次显示时间 ${StringUtil.formatDayTime(adFrequencyCache.getLastShownTime(key))}", advert)
            reportInsertFailure(advert, 1026)
            return true
        }
        return false
    }

    /**
     * Null ad data blocks without a report. A non-empty conflict reason blocks and reports reason
     * 1027.
     */
    fun isInsertBlocked(detail: SimpleNewsDetail): Boolean {
        val advert = detail.midArticleAdData as? IAdvert
        if (advert == null) {
            return true
        }
        val reason = StringUtil.nullToEmpty(getConflictReason(detail))
        if (!StringUtil.isEmpty(reason)) {
            reportInsertFailure(advert, 1027)
            logAdTrace("插入失败，$reason", advert)
            return true
        }
        return false
    }

    fun insertMidArticleAd(webView: NewsWebView?, detail: SimpleNewsDetail) {
        if (webView == null) {
            return
        }
        val service = Services.get(DetailAdApi::class.java)
        // Clearing the ad data here makes getMidArticleAd return null for this detail afterwards.
        if (service?.hasAd(detail) == true) {
            detail.midArticleAdData = null
            return
        }
        detail.isAdCheckedCanShown = true
        // With server marks, the bridge places the ad and success is bound straight away. If there
        // is no id-with-position data, the method returns with isAdCheckedCanShown already set.
        if (detail.enableUseServerMark()) {
            val action = FloatViewJsBridge(webView)
            val idWithPosData = detail.getAdServerMarkIdWithPos() ?: return
            action.onAction(idWithPosData)
            service?.bindAd(detail.midArticleAdData as? IAdvert, true)
        } else {
            val config = WebViewInsertContentConfig.ArticleAdConfig
            // Otherwise the ArticleAdConfig layout limits and the web view height in dp are handed
            // to the page host, with the fixed tag ARTICLE_AD_0.
            PageHostCallback.insertMidArticle(webView,config.insertPosition, config.minTopDistance, config.minBottomDistance,
                config.allowInvalidNum, config.totalParagraphLimit,
                config.totalContentHeightLimit,DensityUtils.pxToDp(webView.height) , 99,
                config.pLengthLimit, "ARTICLE_AD_0", NativeFloatCard.MID_ARTICLE_AD.type)
        }
    }

    fun isDebugMidArticleAd(): Boolean {
        return SwitchPrefs.readSwitch("debug_mid_article_ad")
    }

    fun getMidArticleAd(detail: SimpleNewsDetail?): IAdvert? {
        return detail?.midArticleAdData as? IAdvert
    }

    /**
     * A null result is ignored. Code 2000 marks the ad ready and records the show time that starts
     * the next frequency window.
     */
    fun onInsertResult(advert: IAdvert, result: JSONObject?) {
        if (result == null) {
            return
        }
        val code = result.optString("code")
        logAdTrace("插入成功 code:$code msg:${result.optString("msg")}", advert)

        if ("2000" == code) {
            val service = Services.get(AdStreamController::class.java)
            service?.onAdvertReady(advert)
            adFrequencyCache.recordShown(TIME_LIMIT_KEY)
            return
        }
        // For example, "1003" maps to 1024, and "1001", "1002" or "1004" map to 1025. Anything
        // else, including "1000" from bindAd, maps to 1028.
        val failReason = when(code) {
            "1003" -> 1024
            "1001", "1002", "1004" -> 1025
            else -> 1028
        }
        reportInsertFailure(advert, failReason)
    }

    fun reportInsertFailure(advert: IAdvert, reason: Int) {
        val controller = Services.get(Dp3ReportListener::class.java)
        controller?.reportRecord(Dp3Record(advert, reason), true)
    }

    /**
     * Every message goes to the file log together with the ad. The toast appears only when the
     * debug switch is on.
     */
    fun logAdTrace(msg: String, advert: IAdvert) {
        DetailLogger.fileLogOrder("【文中广告】$msg", advert)
        if (isDebugMidArticleAd()) {
            ToastHelper2.getInstance().showDefault(msg)
        }
    }

}
