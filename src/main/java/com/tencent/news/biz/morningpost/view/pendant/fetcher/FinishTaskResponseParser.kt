package com.tencent.news.biz.morningpost.view.pendant.fetcher

import com.tencent.news.gson.GsonProvider
import com.tencent.renews.network.base.command.StringParser

object FinishTaskResponseParser : StringParser<SyncStateData> {
    override fun parseResponse(response: String?): SyncStateData? {
        // A null or empty response gives null from Gson, which reaches the callback as null data.
        return GsonProvider.getGson().fromJson(
            response,
            SyncStateData::class.java
        )
    }
}
