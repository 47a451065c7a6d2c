package com.tencent.news.qa.feed.view

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.feed.FeedResIdsB

/**
 * Registered like the provider; builds rows for picShowType 604 only when the item passes the
 * article type check.
 */
@RegListItemRegister(priority = 3600)
class QaFeedNoImgExpCellCreator : PicShowTypeFactory(
    picShowType = 604,
    layoutId = FeedResIdsB.resId3,
    itemModelCreator = { QaFeedNoImgExpModel(it) },
    cellCreator = { QaFeedNoImgExpCell(it) },
    cellTypeCheckers = { ItemClassifier.containsArticleType233(it) },
)
