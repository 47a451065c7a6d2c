/*
 * Parcelable holder pairing a reassignable, nullable action info with a read-only, nullable detail
 * value.
 */
package com.tencent.news.biz.user.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CpProfileInfo(
    var actionInfo: ActionInfo?,
    // 详情页的状态
    val detail: DetailPageState?
) : Parcelable
