/*
 * A service, marked @Api for the router, that supplies the Gson used for DSL data.
 */
package com.tencent.news.model

import com.google.gson.Gson
import com.tencent.news.qnrouter.annotation.Api

@Api
interface IStructGsonService {
    fun getDslGson(): Gson
}
