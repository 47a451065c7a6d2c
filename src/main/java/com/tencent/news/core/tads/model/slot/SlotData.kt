/*
 * Groups the core, article, paging and environment parts of a slot, each nullable and internal,
 * and renders them as a log string.
 */
package com.tencent.news.core.tads.model.slot

import com.tencent.news.core.tads.trace.buildLogParamsStr

data class SlotData(
    internal var core: SlotCoreData? = null,
    internal var article: SlotArticleData? = null,
    internal var paging: SlotPagingData? = null,
    internal var env: SlotEnvData? = null,
) {
    /**
     * Flattens the four parts into named pairs for buildLogParamsStr; a missing part gives null
     * for each of its keys instead of failing.
     */
    override fun toString(): String = buildLogParamsStr(
        "channel" to core?.channel,
        "loid" to core?.loid,
        "refresh_type" to core?.refreshType,
        "brush_num" to paging?.brushNum,
        "cur" to paging?.cur,
        "seq" to paging?.seq,
        "seq_loid" to paging?.seqLoid,
        "article_id" to article?.articleId,
        "close_all_ad" to article?.articleCloseAd,
        "vid" to article?.vid,
        "rcm_tag_id" to article?.rcmTagId,
        "media_id" to article?.mediaId,
        "current_rot" to env?.currentRot,
        "current_newslist" to env?.currentNewsList,
    )
}
