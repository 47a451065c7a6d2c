/*
 * Fetches a cp's GuestInfo by id as a router DataFetcher, with a new instance per lookup. fetch
 * checks the id, builds a SubItemApi request carrying the given URL params and starts it;
 * FetchCallback then turns the response into onData with the channel info, or into onError with a
 * code and message.
 */
package com.tencent.news.user.cp

import com.tencent.news.api.SubItemApi
import com.tencent.news.log.LogFacade
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.qnrouter.data.DataFetcher
import com.tencent.news.ui.cp.model.Response4CpInfo
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import java.util.HashMap

@Service(service = DataFetcher::class, implName = "cpDetailFetcher", singleton = false)
class CpDetailFetcher : DataFetcher<GuestInfo> {
    /**
     * onComplete is signalled before the id is checked or the request is sent; the actual result
     * arrives later through onData or onError.
     */
    override fun fetch(callback: DataFetcher.DataCallback<GuestInfo>?, params: HashMap<String, String>?, vararg strings: String) {
        if (callback != null) {
            callback.onComplete()
        }
        // The cp id is taken from the first vararg; an empty or blank id is rejected with code 400
        // and no request is made.
        val mId = strings[0]
        if (mId.isNullOrBlank()) {
            callback?.onError(400, "no cp id")
            return
        }

        val cmd = SubItemApi.getSubItemByChlid(mId, FetchCallback(callback, mId))
        cmd.addUrlParams(params)
        cmd.build().start()
    }


    private class FetchCallback(
        private val callback: DataFetcher.DataCallback<GuestInfo>?,
        private val cpId: String?
    ) : ResponseCallback<Any?> {
        override fun onError(
            request: TNRequest<Any?>?,
            commandResult: CommandResult<Any?>?
        ) {
            LogFacade.error("CpDetailFetcher", "getRssSubItem httpError: " + commandResult?.message + " | retcode= " + commandResult?.httpCode + " | mId= " + cpId)
            // When there is no command result, the error code falls back to -1.
            callback?.onError(commandResult?.statusCode ?: -1, commandResult?.message)
        }

        override fun onSuccess(
            request: TNRequest<Any?>?,
            commandResult: CommandResult<Any?>?
        ) {
            // The response data is expected to be a Response4CpInfo, and only its channelInfo is
            // passed on.
            val response4CpInfo = commandResult?.getData() as Response4CpInfo
            val channelInfo = response4CpInfo.channelInfo
            if (channelInfo != null) {
                callback?.onData(channelInfo)
                return
            }

            // A response without channelInfo is reported as an error, using that response's own
            // status code and message.
            callback?.onError(commandResult.statusCode, commandResult.message)
        }

        /**
         * On cancellation the callback receives nothing at all.
         */
        override fun onCanceled(
            request: TNRequest<Any?>?,
            commandResult: CommandResult<Any?>?
        ) {
        }
    }

}
