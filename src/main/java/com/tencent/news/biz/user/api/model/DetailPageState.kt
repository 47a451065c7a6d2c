/*
 * Mavericks state whose three nullable items all default to null, so a no-argument instance is
 * empty; Parcelize generates its Parcelable code.
 */
package com.tencent.news.biz.user.api.model

import android.os.Parcelable
import com.airbnb.mvrx.MavericksState
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailPageState(
    val nick: SingleItem? = null,
    val head: SingleItem? = null,
    val desc: SingleItem? = null
) : MavericksState, Parcelable
