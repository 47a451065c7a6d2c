/*
 * Fetches bottom popup news. loadBottomNews submits a JSON request to getBottomPopupNews on the R
 * host, parses the reply with the shared Gson instance into BottomTipsData, and sets
 * responseOnMain. BottomTipsCallback passes only the first news item to the caller's action, and
 * only when ret is 0 and the list is non-empty. Other ret values and request errors are logged.
 */
package com.tencent.news.bottompop

import com.tencent.news.log.LogFacade
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.network.HostConfig
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import rx.functions.Action1

internal object BottomTipsLoader {

    private fun parseTips(tips: String): BottomTipsData? {
        return GsonProvider.getGsonInstance()
                .fromJson<BottomTipsData>(tips, BottomTipsData::class.java)
    }

    private class BottomTipsCallback(
        private val action: Action1<Item>
    ) : ResponseCallback<BottomTipsData> {

        override fun onSuccess(request: TNRequest<BottomTipsData>?, result: CommandResult<BottomTipsData>?) {
            val data = result?.data ?: return
            // A null ret counts as failure and is logged as "ret: null". An empty or null list
            // returns without calling the action or logging anything.
            if (data.ret != null && data.ret == 0) {
                val list = data.newsList
                if (list != null && list.size >= 1) {
                    action.call(list[0])
                }
            } else {
                LogFacade.warnMessage("BottomIndividualRequest", "ret: " + data.ret)
            }
        }

        override fun onError(request: TNRequest<BottomTipsData>?, result: CommandResult<BottomTipsData>?) {
            LogFacade.error("BottomIndividualRequest", "status: " + result?.error + " msg: " + result?.message)
        }

        /**
         * On cancellation the action is never called.
         */
        override fun onCanceled(request: TNRequest<BottomTipsData>?, result: CommandResult<BottomTipsData>?) = Unit
    }

    fun loadBottomNews(action: Action1<Item>) {
        JsonRequest<BottomTipsData>(HostConfig.getUrls().getRHost() + "getBottomPopupNews")
                .jsonParser { parseTips(it) }
                .responseOnMain(true)
                .also { it.response(BottomTipsCallback(action)) }
                .submit()
    }
}
