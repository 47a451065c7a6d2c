/*
 * Converts an Item into the CornerLabelEntity that providers read, gathering article and picture
 * types, comment count and nested live, video and long-video entities from list item helpers.
 */
package com.tencent.news.ui.cornerlabel.common

import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.toLongOrZero
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.ui.listitem.ListItemLabelBinder
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.listitem.common.ListItemCommonPart
import com.tencent.news.utilshelper.resolveGuestOrder

/**
 * Builds a bare Item carrying only the article type, so item-based checks such as isLiveItem can
 * run on an entity.
 */
fun createItem(string:String):Item {
    return Item()
        .apply {
            setArticletype(string)
        }
}

/**
 * 原含 item 数据
 */
fun toEntity(item: Item?): CornerLabelEntity? {
    // A null item yields a null entity, which makes the binder stop right after resetting the
    // label.
    item?:return null
    return CornerLabelEntity(
        item.articleType,
        item.picShowType,
        item.getContextInfo().getParentPicShowType(),
        ListItemUtils.getCommentCount(item),
        toLiveEntity(item),
        toVideoEntity(item),
        item.getVideoNum(),
        item.getImageCount(),
        ItemClassifier.isVideoAlbumItem(item) || ItemClassifier.isVideoAlbumItem2(item),
        toLongVideoEntity(item)
    )
}

/**
 * 组装直播数据。
 */
fun toLiveEntity(item: Item): CornerLabelLiveEntity {
    return CornerLabelLiveEntity(ListItemUtils.getLiveStatusCode(item), ListItemLabelBinder.getOnlineCount(item))
}

/**
 * 组装长视频数据。
 */
fun toLongVideoEntity(item: Item): CornerLabelLongVideoEntity {
    // Takes the item's label at position 3 as the long-video text.
    val text = ListItemCommonPart.findLabelByPosition(item, 3)
    return CornerLabelLongVideoEntity(
        text
    )
}
/**
 * 组装视频播放数与时长。
 */
fun toVideoEntity(item:Item):CornerLabelVideoEntity{
    val viewCount = ListItemUtils.getVideoPlayCount(item)
    // Only video items have their play count passed through resolveGuestOrder with the item's
    // guest info; other items keep the raw count.
    val internalViewCount = if (ItemClassifier.isVideoItem(item)) {
        GuestInfoUtils.getGuestInfo(item).resolveGuestOrder(viewCount)
    } else {
        viewCount
    }

    // The count is converted with toLongOrZero, and a null duration falls back to an empty string.
    return CornerLabelVideoEntity(
        internalViewCount.toLongOrZero(),
        item.getVideoChannel().getVideo().getDuration() ?: ""
    )
}
