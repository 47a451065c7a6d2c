/*
 * Turns the raw response string into SyncStateData with the shared Gson instance; with Gson's
 * fromJson, a null or empty string yields null.
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import com.tencent.news.gson.GsonProvider2
import com.tencent.renews.network.base.command.StringParser

object FinishTaskResponseParser : StringParser<SyncStateData> {
    override fun parse(response: String?): SyncStateData? {
        return GsonProvider2.getGson().fromJson(
            response,
            SyncStateData::class.java
        )
    }
}
