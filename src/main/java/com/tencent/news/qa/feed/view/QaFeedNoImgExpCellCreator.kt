/*
 * Registers picShowType 604 with view type resId3. It builds QaFeedNoImgExpModel and
 * QaFeedNoImgExpCell and passes ItemClassifier.containsArticleType233 as the item test.
 */
package com.tencent.news.qa.feed.view

import com.tencent.news.arch.PicShowTypeFactory
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.framework.RegListItemRegister
import com.tencent.news.qa.feed.FeedResIdsB

@RegListItemRegister(priority = 3600)
class QaFeedNoImgExpCellCreator : PicShowTypeFactory(
    604,
    FeedResIdsB.resId3,
    { QaFeedNoImgExpModel(it) },
    { QaFeedNoImgExpCell(it) },
    { ItemClassifier.containsArticleType233(it) },
)
