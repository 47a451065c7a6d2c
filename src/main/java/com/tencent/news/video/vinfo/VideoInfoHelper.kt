/*
 * Static helpers that write the current item's data into TVKPlayerVideoInfo and pick its
 * definition; the advert-specific steps apply only when the item in VideoParams implements
 * IAdvert.
 */
package com.tencent.news.video.vinfo

import com.tencent.news.model.pojo.VideoParams
import com.tencent.news.model.pojo.VideoReportInfo
import com.tencent.news.qnplayer.tvk.addColumnAuthExt
import com.tencent.news.tad.common.data.IAdvert
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo

object VideoInfoHelper {

    /**
     * 在构建 TVKPlayerVideoInfo 过程中，写入当前视频 item 的相关信息
     */
    @JvmStatic
    fun applyVideoItem(info: TVKPlayerVideoInfo, params: VideoParams, reportInfo: VideoReportInfo?) {
        addColumnAuthExt(info, params.item)
    }

    @JvmStatic
    fun applyAdvertConfig(info: TVKPlayerVideoInfo, params: VideoParams, reportInfo: VideoReportInfo?) {
        (params.item as? IAdvert)?.run {
            // Non-advert items leave the config map untouched; for adverts, hevclv is stored as
            // text under hevclv_exp.
            info.addConfigMap("hevclv_exp", hevclv.toString())
        }
    }

    @JvmStatic
    fun resolveDefinition(defaultDefn: String, params: VideoParams): String {
        // Falls back to defaultDefn for non-advert items and for adverts whose defn is null or
        // empty.
        val advert = params.item as? IAdvert ?: return defaultDefn
        return advert.defn.takeIf { !it.isNullOrEmpty() } ?: defaultDefn
    }
}
