package com.tencent.news.qa.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import kotlinx.parcelize.Parcelize

/**
 * One ranking section of the qa channel (QaChannelListDto.rankData): its id, the news it holds,
 * how many of them show before the "see more" cell, and the pic show type that picks its layout
 * (1200 plain, 1201 with the "invite answer" header).
 */
@Parcelize
data class RankData(
    @SerializedName("rank_id")
    val rank_id: String? = null,
    @SerializedName("newslist")
    val newsList: List<Item>? = null,
    @SerializedName("show_num")
    val showNum: Int? = null,
    @SerializedName("picShowType")
    val picShowType: Int? = null,
    // The question topic (IP) ranking (qa/ip/repository/QaIpDetailRepo): the period returned, the
    // rank's name, its issues, paging, and the header's slogan, cover, contents and banners.
    @SerializedName("real_period")
    val realPeriod: Int = 0,
    @SerializedName("rank_name")
    val rankName: String? = null,
    @SerializedName("issue_infos")
    val issueInfos: List<PeriodInfo>? = null,
    @SerializedName("has_more")
    val hasMore: Int = 0,
    @SerializedName("ids_hash")
    val hash: String? = null,
    @SerializedName("slogan")
    val slogan: String? = null,
    @SerializedName("cover")
    val cover: String? = null,
    @SerializedName("contents")
    val contents: List<ItemHelper.NodeContents>? = null,
    @SerializedName("banners")
    val banners: List<ItemHelper.NodeContents>? = null,
) : Parcelable
