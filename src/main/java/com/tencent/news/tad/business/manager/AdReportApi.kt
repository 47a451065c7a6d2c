/*
 * Reporting contract for ad and item events: shows, clicks, closes, dismissals, durations, video
 * plays, error codes and free-form payloads.
 */
package com.tencent.news.tad.business.manager

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.annotation.Api
import com.tencent.news.tad.common.data.IAdvert
import java.util.HashMap

/**
 * 广告事件上报
 */
@Api
interface AdReportApi {

    fun reportAdShow(advert: IAdvert, channel: Int, video: Boolean)

    /**
     * Besides the advert, a click takes a width and an optional map of extra report fields.
     */
    fun reportAdClick(width: Int, advert: IAdvert?, report: HashMap<String, String>?)

    fun reportAdClose(advert: IAdvert?)

    /**
     * Reports one page view (exposure) of the advert.
     */
    fun reportPv(advert: IAdvert?)

    /**
     * Item-level reports take the channel as a Long, while reportAdShow takes it as an Int.
     */
    fun reportItemShow(item: Item?, channel: Long)

    fun reportItemClick(item: Item?, channel: Long)

    fun reportItemDismiss(item: Item?)

    fun reportErrorCode(code: Int, msg: String)

    fun reportItemDuration(item: Item?, duration: Long)

    fun reportVideoPlay(path: String?, ts: Long, playTs: Int, flag: Int, duration: String?)

    fun reportPayload(payload: Any?)

    fun reportCustom(payload: Any?)

    fun reportExtra(payload: Any?)
}
