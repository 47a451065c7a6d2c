/*
 * Defines the related-recommendation recommenders for video items and groups them by display area.
 * Each recommender is a module-level object that decides from the item's fields whether it has
 * content to show. The groups set which recommenders each area considers, and the same recommender
 * objects appear in several groups. getGroupForArea picks a group, and isRelateVisible checks the
 * card-bottom group against where the care-relate-video recommender sits in it.
 */
package com.tencent.news.video.relate.core

import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.recommendation.getRelateRecommendList
import com.tencent.news.kkvideo.videotab.VideoCareTrySeeView
import com.tencent.news.live.LiveRelateJumper
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.video.relate.utils.CareRelateVideoConfig

/**
 * Matches only when the item carries match info for the player; like most recommenders here, it
 * passes its own number to the base constructor and overrides isValid.
 */
private val PLAYER_MATCH: BaseRelateRecommend = object : BaseRelateRecommend(6) {
    override fun isValid(item: Item): Boolean {
        return item.getMatchInfoOnPlayer() != null
    }
}


private val RANKING: BaseRelateRecommend = object : BaseRelateRecommend(5) {
    override fun isValid(item: Item): Boolean {
        // Ranking items are recognized by an extra-data marker rather than a typed field, so this
        // depends on whatever code put "key_is_ranking_item" on the item.
        return item.getExtraData("key_is_ranking_item") != null
    }
}


private val RELATE_EVENT: BaseRelateRecommend = object : BaseRelateRecommend(1) {
    override fun isValid(item: Item): Boolean {
        return item.getRelateEventInfoList() != null && !item.getRelateEventInfoList().isNullOrEmpty()
    }
}


private val RELATE_TAG: BaseRelateRecommend = object : BaseRelateRecommend(0) {
    override fun isValid(item: Item): Boolean {
        return item.getRelateTagInfoList() != null && !item.getRelateTagInfoList().isNullOrEmpty()
    }
}


private val RELATE_NEWS: BaseRelateRecommend = object : BaseRelateRecommend(3) {
    override fun isValid(item: Item): Boolean {
        return item.getRelate_news() != null && !item.getRelate_news().isNullOrEmpty()
    }
}


private val LIVE: BaseRelateRecommend = object : BaseRelateRecommend(4) {
    override fun isValid(item: Item): Boolean {
        // Delegates to the live service; if no LiveRelateJumper is registered, the ?. call yields
        // null and this recommender counts as invalid.
        return Services.get(LiveRelateJumper::class.java)?.findRelateLive(item.liveSubInfoList) != null
    }
}


private val CARE_TRY_SEE: BaseRelateRecommend = object : BaseRelateRecommend(-2) {
    override fun isValid(item: Item): Boolean {
        return VideoCareTrySeeView.needShowTrySee(item)
    }
}


private val IP_ORDER: BaseRelateRecommend = object : BaseRelateRecommend(9) {
    override fun isValid(item: Item): Boolean {
        return item.getIpInfo()?.videoOrderInfo != null
    }
}


private val LONG_VIDEO_ORDER: BaseRelateRecommend = object : BaseRelateRecommend(11) {
    override fun isValid(item: Item): Boolean {
        return item.getRelatedLongVideoOrderInfo()?.videoOrderInfo != null
    }
}


private val RELATE_SEARCH: BaseRelateRecommend = object : BaseRelateRecommend(7) {
    override fun isValid(item: Item): Boolean {
        return item.getRelateSearchInfos() != null && !item.getRelateSearchInfos().isNullOrEmpty()
    }
}


private val VIP_AREA: BaseRelateRecommend = object : BaseRelateRecommend(8) {
    override fun isValid(item: Item): Boolean {
        val relatedVipAreaInfos = item.relatedVipAreaInfos
        return relatedVipAreaInfos != null && !relatedVipAreaInfos.isEmpty()
    }
}


private val COLUMN: BaseRelateRecommend = object : BaseRelateRecommend(10) {
    override fun isValid(item: Item): Boolean {
        return item.getTagInfoItem().isColumn()
    }
}


private val RELATED_H5: BaseRelateRecommend = object : BaseRelateRecommend(12) {
    override fun isValid(item: Item): Boolean {
        return item.getRelatedInfo()?.relatedH5Info != null
    }
}


private val CARE_RELATE_VIDEO: BaseRelateRecommend = object : BaseRelateRecommend(13) {
    // Overrides isMatch rather than isValid because the decision needs the page host's relate
    // list. It also has a side effect: the first list entry is stored on the item under
    // "care_relate_video".
    override fun isMatch(item: Item, pageHost: VideoPageHost?): Boolean {
        // An item flagged with this sig value counts as a match without consulting the page host,
        // and nothing is stored on it.
        if (item.hasSigValue("video_relate_recommend_intercept")) {
            return true
        }
        val relateRecommendList = pageHost.getRelateRecommendList(item)
        val firstRelateItem = relateRecommendList.firstOrNull()
        if (firstRelateItem != null) {
            item.putExtraData("care_relate_video", firstRelateItem)
        }
        return !relateRecommendList.isEmpty()
    }
}


private val RELATED_QUESTION: BaseRelateRecommend = object : BaseRelateRecommend(14) {
    override fun isValid(item: Item): Boolean {
        return item.getRelatedInfo()?.relatedQuestion != null
    }
}


private val PUBLIC_WELFARE: BaseRelateRecommend = object : BaseRelateRecommend(15) {
    override fun isValid(item: Item): Boolean {
        return item.getRelatedInfo()?.publicWelfare != null
    }
}


/**
 * Lazily built list of twelve recommenders; CARE_TRY_SEE, VIP_AREA, RELATED_QUESTION and
 * PUBLIC_WELFARE are not in it.
 */
private val ALL_TYPES: Lazy<List<BaseRelateRecommend>> = lazy {
    listOf(PLAYER_MATCH, RANKING, RELATE_EVENT, RELATE_TAG, RELATE_NEWS, LIVE, IP_ORDER, LONG_VIDEO_ORDER, RELATE_SEARCH, COLUMN, RELATED_H5, CARE_RELATE_VIDEO)
}

private val DEFAULT_GROUP: RelateRecommendList = RelateRecommendList(CARE_TRY_SEE, RELATE_NEWS, PUBLIC_WELFARE, IP_ORDER, LIVE, LONG_VIDEO_ORDER, RELATED_H5)

private val CARD_BOTTOM_GROUP: RelateRecommendList = RelateRecommendList(VIP_AREA, COLUMN, PLAYER_MATCH, RELATE_EVENT, RELATE_TAG, RELATED_QUESTION, RELATE_SEARCH).also {
    // CARE_RELATE_VIDEO is added with a configured priority, so its position in recommenders comes
    // from CareRelateVideoConfig, and isRelateVisible depends on that position.
    it.addRecommender(CARE_RELATE_VIDEO, CareRelateVideoConfig.getViewPriority())
}

private val PAGE_BOTTOM_GROUP: RelateRecommendList = RelateRecommendList(RANKING, RELATE_TAG, COLUMN)


// True when no recommender matches, or the last matching one sits at or after the care-relate-video entry.
fun isRelateVisible(area: RelateRecommendArea, item: Item?, pageHost: VideoPageHost?): Boolean {
    if (item == null) {
        return false
    }
    // Only the card-bottom area is evaluated; every other area reports not visible.
    if (area != RelateRecommendArea.CARD_BOTTOM) {
        return false
    }
    val recommenders = getGroupForArea(area).recommenders
    val careRelateVideoIndex = recommenders.indexOf(CARE_RELATE_VIDEO)
    var highestIndex = -1
    // Every recommender is checked with no early exit, so CARE_RELATE_VIDEO's isMatch always runs
    // here and stores its extra data even when another match decides the result.
    for ((index, recommender) in recommenders.withIndex()) {
        if (recommender.isMatch(item, pageHost)) {
            highestIndex = index
        }
    }
    // Example: if CARE_RELATE_VIDEO sits at index 3 and entries 1 and 5 match, highestIndex is 5
    // and the result is true; if only entry 1 matches, 1 < 3 gives false.
    return highestIndex == -1 || highestIndex >= careRelateVideoIndex
}

/**
 * CARD_BOTTOM and PAGE_BOTTOM have their own groups; any other area falls back to DEFAULT_GROUP.
 */
fun getGroupForArea(area: RelateRecommendArea): RelateRecommendList {
    if (area == RelateRecommendArea.CARD_BOTTOM) {
        return CARD_BOTTOM_GROUP
    } else if (area == RelateRecommendArea.PAGE_BOTTOM) {
        return PAGE_BOTTOM_GROUP
    }
    return DEFAULT_GROUP
}
