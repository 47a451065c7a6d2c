/*
 * Builds an ItemLabelEntity snapshot from an Item by reading its ids, label lists, counts, times,
 * focus state and column details, so label code works on a plain value instead of the live Item.
 * preMap runs map early, and when the useTlCacheOnlyResetFail switch is on it stores the result
 * keyed by that Item. The next map call for the same Item takes and removes that entry instead of
 * rebuilding it. So a cached entity serves only one map call, and any later call reads the Item
 * afresh.
 */
package com.tencent.news.model.pojo.label

import com.tencent.news.cache.UserFocusCache
import com.tencent.news.model.pojo.IItemMapper
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.listitem.ListItemHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.remotevalue.ConfigSwitchUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.vip.api.interfaces.ColumnStateApi
import java.util.concurrent.ConcurrentHashMap

object ItemLabelEntityMapper : IItemMapper<ItemLabelEntity> {

    // preMap 的结果，map 时取出并移除
    private val preMapCache = ConcurrentHashMap<Item, ItemLabelEntity?>()

    fun preMap(data: Item?): ItemLabelEntity? {
        if (data == null) return null
        val entity = map(data)
        // Only non-null entities are stored because ConcurrentHashMap rejects null values; the
        // fresh entity is returned whether or not it was cached.
        if (entity != null) {
            if (ConfigSwitchUtil.useTlCacheOnlyResetFail) {
                preMapCache[data] = entity
            }
        }
        return entity
    }

    override fun map(data: Item?): ItemLabelEntity? {
        data ?: return null
        // Taking and removing in one step makes a pre-mapped entity single-use. The lookup relies
        // on Item's own equals and hashCode.
        val prev = preMapCache.remove(data)
        if (prev != null) return prev
        val id = data.id
        val articleType = data.articleType
        val picShowType = data.picShowType
        val parentPicShowType = data.contextInfo.parentPicShowType
        val pageArticleType = data.contextInfo.pageArticleType
        // toList puts the labels into new lists, so later changes to the Item's lists do not reach
        // the entity, although the label objects themselves are still shared.
        val labelList = data.labelList?.toList()
        val labelListEnd = data.labelList_end?.toList()
        val chlName = data.getCard()?.chlname
        // canShowReadCount uses the same text-style test that getDisplayCount uses to choose the
        // read count over the comment count.
        val heatModel = ItemLabelHeatModel(
            readCount = ListItemUtils.getReadCountValue(data).toLong(),
            canShowReadCount = ListItemUtils.isTextStyleItem(data),
            videoPlayCount = ListItemUtils.getVideoPlayCount(data).toLong(),
            commentCount = ListItemUtils.getCommentCount(data).toLong(),
            topicReadCount = ListItemUtils.getTopicReadNum(data),
            topicJoinCount = ItemHelper.Helper.getTopicItem(data)?.tpjoincount ?: 0L,
            topicJoinSuffix = ListItemUtils.getTopicTypeLabel(ItemHelper.Helper.getTopicItem(data)),
            hotRank = data.indexPosition,
            hotRankScore = ListItemUtils.getHotScoreText(data),
            approveNum = (data.qaInfo?.approve_num ?: 0).toLong(),
        )
        // radioAlbumPublishTime is 0 when the item has no radio album or the album has no publish
        // time.
        val timestampModel = ItemLabelTimestampModel(
            timestamp = data.timestamp,
            pushTime = StringUtil.parseLongOrZero(data.pushTimestamp),
            radioAlbumPublishTime = data.radio_album?.publish_time ?: 0,
            shouldShowTimeTitle = data.isShouldShowTimeTitle,
            forceShowReleaseTime = data.isForceShowReleaseTime,
            topicItemType = data.topicItemType,
        )
        // Focus state is read from the shared UserFocusCache at mapping time, so an entity built
        // before a follow change keeps the old value.
        val focused = UserFocusCache.getInstance().isFocused(data)
        val hotEventProgressCount = data.hotEventProgressCount
        val labelName = getLabelName(data)
        val recommendChannel = data.recommendChannel
        val diffusionVUsers = data.diffusionVUsers
        val matchInfo = data.matchInfo
        val extraProperty = data.extraProperty
        val reasonInfo = data.reasonInfo
        // Free-preview state is looked up from the ColumnStateApi service when the entity is
        // built.
        val isFreePreview = Services.call(ColumnStateApi::class.java).isFreePreview(data)
        val columnInfo = ColumnInfo(
            paymentColumnInfo = data.paymentColumnInfo,
            cpInfo = GuestInfoUtils.getGuestInfo(data),
            tagInfoItem = data.getTagInfoItem(),
        )

        // isCpVipArticle comes straight from isArticleNeedPay, while isDsl and enableLocalLabels
        // keep their defaults of false and true.
        return ItemLabelEntity(
            articleId = id,
            articleType = articleType,
            picShowType = picShowType,
            parentPicShowType = parentPicShowType,
            pageArticleType = pageArticleType,
            labelList = labelList,
            labelList_end = labelListEnd,
            source = chlName,
            heatInfo = heatModel,
            timeInfo = timestampModel,
            isFollowed = focused,
            hotTraceProgress = hotEventProgressCount,
            flag = labelName,
            recommendChannel = recommendChannel,
            diffusionVUsers = diffusionVUsers,
            matchInfo = matchInfo,
            extras = extraProperty,
            reasonInfo = reasonInfo,
            columnInfo = columnInfo,
            isFreePreview = isFreePreview,
            isCpVipArticle = data.isArticleNeedPay
        )
    }

    // 统计数据
    fun getDisplayCount(item: Item): Long {
        // Text-style items report their read count, and all other items report their comment
        // count.
        return if (ListItemUtils.isTextStyleItem(item)) {
            ListItemUtils.getReadCountValue(item).toLong()
        } else {
            ListItemUtils.getCommentCount(item).toLong()
        }
    }

    /**
     * Order matters here. Spread ads get the activity word before any layout test is made. Only
     * items that need the text-only layout get a type word, with video albums and document pages
     * checked before plain video detail, and any other such item uses ListItemHelper's label.
     * Every remaining item gets null and so shows no flag.
     */
    private fun getLabelName(item: Item): String? {
        return when {
            item.isSpreadAds -> {
                "活动"
            }
            ListItemUtils.needsTextOnlyLayout(item) -> {
                when {
                    item.isVideoSpecial || item.isDocumentPage -> "视频专辑"
                    item.isVideoDetail -> "视频"
                    else -> {
                        ListItemHelper.getInstance().getLabel(item)
                    }
                }
            }
            else -> null
        }
    }

}
