/*
 * Shared provider instances with fixed resource ids; the live, duration and comment count
 * providers are the ones combined in the default providers array.
 */
package com.tencent.news.ui.cornerlabel.common

import com.tencent.news.res.ResourceIdTable

/**
 * 直播 人气、正在直播
 */
val liveStateProvider: CornerLabelProvider = LiveCornerLabelProvider()

val placeholderProvider: CornerLabelProvider = LongVideoCornerLabel()

val onlineCountProvider = OnlineCountLabelProvider(ResourceIdTable.resId2131756723)

val durationProvider: CornerLabelProvider = VideoCornerLabel2(ResourceIdTable.resId2131756724,ResourceIdTable.resId2131755384)

/**
 * Passes 0 and false where durationProvider passes a second resource id.
 */
val videoSearchLabel =
    VideoCornerLabel2(ResourceIdTable.resId2131756724, 0, false)

val videoDiscoveryLabel =
    VideoCornerLabel2(ResourceIdTable.resId2131756724)
/**
 * 评论
 */
val commentCountProvider: CornerLabelProvider = CommentCountLabelProvider(ResourceIdTable.resId2131755375)
