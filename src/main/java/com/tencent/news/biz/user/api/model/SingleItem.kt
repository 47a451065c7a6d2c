package com.tencent.news.biz.user.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 单个更新配置信息
 */
@Parcelize
data class SingleItem(
    val currentValue: String? = "", //当前生效的值
    var checkingValue: String? = "", //审核中的值
    val status: Int = 2,
    var canModifyCount: Int = 0, //还可修改次数
    val allModifyCount: Int = 0, //一共可以修改次数
    val changeDesc: String? = "" //修改对应的文本描述
) : Parcelable
