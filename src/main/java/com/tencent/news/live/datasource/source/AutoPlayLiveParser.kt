/*
 * Turns a JSON response string into an AutoPlayRoseLiveModel using the shared Gson instance, so
 * network requests can use it as their parser.
 */
package com.tencent.news.live.datasource.source

import com.tencent.news.gson.GsonProvider2
import com.tencent.renews.network.base.command.StringParser

object AutoPlayLiveParser : StringParser<AutoPlayRoseLiveModel> {

    override fun parse(s: String): AutoPlayRoseLiveModel? = parseModel(s)

    fun parseModel(s: String): AutoPlayRoseLiveModel? {
        return GsonProvider2.getGson().fromJson(s, AutoPlayRoseLiveModel::class.java)
    }
}
