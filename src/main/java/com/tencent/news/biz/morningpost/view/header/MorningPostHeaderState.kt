/*
 * Immutable Mavericks state for the header, holding optional tag header data (null until supplied)
 * and the weather request's async status, which starts as Uninitialized.
 */
package com.tencent.news.biz.morningpost.view.header

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.tencent.news.model.pojo.WeatherResp
import com.tencent.news.model.pojo.tag.TagHeaderModel

data class MorningPostHeaderState(
    val headerData: TagHeaderModel.TagHeaderData? = null,
    val weatherRequest: Async<WeatherResp> = Uninitialized
) : MavericksState
