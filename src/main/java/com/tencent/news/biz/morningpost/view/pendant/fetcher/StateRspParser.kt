/*
 * Parses the response body into a StateRsp with a shared Gson instance. The private constructor
 * and the lazy instance keep a single parser that is reused across requests.
 */
package com.tencent.news.biz.morningpost.view.pendant.fetcher

import com.tencent.news.gson.GsonProvider2
import com.tencent.renews.network.base.command.StringParser

class StateRspParser private constructor(): StringParser<StateRsp> {
    override fun parse(s: String?): StateRsp? {
        return GsonProvider2.getGson().fromJson(s, StateRsp::class.java)
    }

    companion object {
        val instance: StateRspParser by lazy { StateRspParser() }
    }
}
