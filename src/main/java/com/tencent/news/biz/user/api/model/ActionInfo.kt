/*
 * Parcelable holder for an action with an optional url and content, all nullable.
 */
package com.tencent.news.biz.user.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActionInfo(
    var action: String?,
    var url: String?,
    var content: String?,
) : Parcelable
