/*
 * Turns a JSON response body into GetFlowerRsp using the shared Gson instance; parse only
 * delegates to parseBody, which can also be called directly.
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import com.tencent.news.gson.GsonProvider2
import com.tencent.renews.network.base.command.StringParser

object FlowerRspParser : StringParser<GetFlowerRsp> {
    override fun parse(s: String): GetFlowerRsp {
        return parseBody(s)
    }

    fun parseBody(s: String): GetFlowerRsp {
        return GsonProvider2.getGson().fromJson(s, GetFlowerRsp::class.java)
    }
}
