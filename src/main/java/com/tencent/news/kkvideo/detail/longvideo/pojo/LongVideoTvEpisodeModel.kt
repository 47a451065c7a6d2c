/*
 * Gson-filled model of a long-video TV episode page, carrying column and cover ids, an intro,
 * module items, short-video match data and an ad service response. The module items serve two
 * jobs: they are handed out as context-info providers, and marking the cache passes the same items
 * to ListItemReportUtil. Value-added content is read from the private cep response. The ad-list
 * and ad-holder hooks store nothing.
 */
package com.tencent.news.kkvideo.detail.longvideo.pojo

import com.google.gson.annotations.SerializedName
import com.tencent.news.core.tads.api.AdStore2
import com.tencent.news.model.pojo.ICalLineItemsProvider
import com.tencent.news.model.pojo.IContextInfoProvider
import com.tencent.news.model.pojo.IQnCacheMarker
import com.tencent.news.model.pojo.Intro
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.news.core.tads.feeds.AdLoidHolder
import com.tencent.news.tad.model.AdCepServiceResponse
import com.tencent.news.ui.listitem.ListItemReportUtil
import com.tencent.news.utils.lang.CollectionUtils

class LongVideoTvEpisodeModel : TNBaseModel(), ICalLineItemsProvider, IQnCacheMarker, AdStore2 {

    @SerializedName("column_id_cms")
    var columnIdCms = ""

    var id: String? = null
    var intro: Intro? = null

    @SerializedName("sync_cover_cms")
    var syncCoverCms = ""

    var modules: List<Item>? = null

    @SerializedName("shortvideo_matchs")
    var matchDataList: List<TvLongVideoMatchData>? = null

    /**
     * Private and filled only by Gson; the only reader is getValueAddedContent.
     */
    @SerializedName("cep_rsp")
    private var adCepResponse: AdCepServiceResponse? = null

    override fun getCalItems(): MutableList<IContextInfoProvider> {
        // A new list is built on every call, so callers may change it without altering modules.
        val result: MutableList<IContextInfoProvider> = mutableListOf<IContextInfoProvider>()
        CollectionUtils.addAllIfAny<IContextInfoProvider, Item>(result, modules)
        return result
    }

    fun getValueAddedContent(): String {
        // When cep_rsp is absent, the result is an empty string rather than null.
        return adCepResponse?.getValueAddedContentJson() ?: ""
    }

    override fun markCache() {
        // Uses the same items that getCalItems exposes, with the flag set to false.
        ListItemReportUtil.setCacheDataForAll(getCalItems(), false)
    }

    // This model never carries an ad list of its own.
    override fun getAdList(): String {
        return ""
    }

    // Writes leave the model without an ad list, as above.
    override fun setAdList(adList: String?) {
    }

    /**
     * The holder is ignored, so nothing is kept between calls.
     */
    override fun setAdHolder(holder: AdLoidHolder?) {
    }

    companion object {
        /**
         * A fixed id keeps Java serialization from deriving one from the class shape.
         */
        private const val serialVersionUID: Long = -3786691476539602605L
    }
}
