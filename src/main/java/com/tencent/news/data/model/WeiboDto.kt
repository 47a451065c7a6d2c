/*
 * Carries one weibo post's data as an immutable value mapped from JSON by Gson. @SerializedName
 * links each snake_case or differently cased JSON key to its camelCase property, and properties
 * without the annotation use their own names as keys.
 */
package com.tencent.news.data.model

import com.google.gson.annotations.SerializedName
import com.tencent.news.location.model.LocationItem
import com.tencent.news.model.pojo.DiffusionUsers
import com.tencent.news.model.pojo.FrontLabelInfo
import com.tencent.news.model.pojo.Image
import com.tencent.news.model.pojo.Relation
import com.tencent.news.model.pojo.WeiboInfo
import java.io.Serializable

/**
 * This class has no no-argument constructor, so Gson creates instances without running this
 * constructor. As a result, getRelateNews defaults to "1" only when the object is built from
 * Kotlin, and a missing JSON key leaves even a non-null property such as weiboType null. Java
 * serialization also throws NotSerializableException unless every referenced object is
 * Serializable.
 */
data class WeiboDto(
    @SerializedName("imageurlList") val imageUrlList: ArrayList<Image>,
    val weiboStatus: Int,
    val xy: LocationItem?,
    val interaction: Int,
    val diffusionCount: Int,
    val diffusionVUsers: DiffusionUsers?,
    val weiboHotScore: Int,
    @SerializedName("weibo_type") val weiboType: String,
    @SerializedName("weibo_tag") val weiboTag: String,
    @SerializedName("weibo_tag_ext") val weiboTagExt: HashMap<String, Any>?,
    @SerializedName("weibo_origin_id") val weiboOriginId: String,
    @SerializedName("weibo_parent_id") val weiboParentId: String,
    @SerializedName("front_label_info") val frontLabelInfo: FrontLabelInfo?,
    val weiboEnableDelete: Int,
    val relation: Relation?,
    val weiboInfo: WeiboInfo?,
    val getRelateNews: String = "1",
    val disableRepostTab: String
) : Serializable
