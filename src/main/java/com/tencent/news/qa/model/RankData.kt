package com.tencent.news.qa.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.tencent.news.model.pojo.Item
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
    val picShowType: Int? = null
) : Parcelable
