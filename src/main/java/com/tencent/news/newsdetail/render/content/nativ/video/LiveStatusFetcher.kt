/*
 * Requests a video live stream's status from the read host's getVideoLiveStatus endpoint and
 * reports the outcome through an optional LiveStatusCallback. fetchLiveStatus first signals
 * onStartFetchStatus, then builds a GET request whose JSON body Gson turns into a LiveStatus, with
 * responses delivered on the main thread. A parsed status goes to onLiveStatusChanged. A null
 * body, an error or a cancellation each end in onLiveStatusFetchFailed.
 */
package com.tencent.news.newsdetail.render.content.nativ.video

import androidx.annotation.CallSuper
import com.tencent.news.constants.UrlConstants
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.LiveInfo
import com.tencent.news.model.pojo.LiveStatus
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class LiveStatusFetcher(val callback: LiveStatusCallback?) : LiveStatusRequester {

    override fun fetchLiveStatus(progid: String?, aid: String, channel: String?) {
        // This is signalled before the request is built, so a callback sees the start even when
        // the fetch later fails.
        callback?.onStartFetchStatus()
        // progid and channel may be null and are handed to addBasicUrlParams as they are, while
        // qtype and auth are always sent as "1".
        TNRequest.get<LiveStatus>(UrlConstants.readHostUrl + "getVideoLiveStatus")
            .addBasicUrlParams("progid", progid)
            .addBasicUrlParams("qtype", "1")
            .addBasicUrlParams("aid", aid)
            .addBasicUrlParams("channel", channel)
            .addBasicUrlParams("auth", "1")
            .jsonParser { GsonProvider.getGsonInstance().fromJson(it, LiveStatus::class.java) }
            .responseOnMain(true)
            .response(object : ResponseCallback<LiveStatus> {
                override fun onSuccess(
                    request: TNRequest<LiveStatus>?,
                    result: CommandResult<LiveStatus>?
                ) {
                    // A successful response that carries no parsed data is reported as a failure
                    // rather than as a status change.
                    val status = result?.getData()
                    if (status != null) {
                        callback?.onLiveStatusChanged(status.retCode, status.liveInfo)
                    } else {
                        callback?.onLiveStatusFetchFailed()
                    }
                }

                // Errors and cancellations are not told apart for the callback; both report the
                // same plain failure.
                override fun onError(
                    request: TNRequest<LiveStatus>?,
                    result: CommandResult<LiveStatus>?
                ) {
                    callback?.onLiveStatusFetchFailed()
                }

                override fun onCanceled(
                    request: TNRequest<LiveStatus>?,
                    result: CommandResult<LiveStatus>?
                ) {
                    callback?.onLiveStatusFetchFailed()
                }
            })
            .build()
            .start()
    }

    interface LiveStatusCallback {

        /**
         * 开始拉取状态
         */
        fun onStartFetchStatus() {
        }

        /**
         * 拉取状态成功
         */
        @CallSuper
        fun onLiveStatusChanged(retCode: String?, liveInfo: LiveInfo?) {
            // Only retCode "-3" or "-2" shows the toast. Any other code, including null, shows
            // nothing here.
            if (retCode == "-3" || retCode == "-2") {
                ToastHelper2.getInstance().showSafe("由于版权限制\n您无法观看该视频")
            }
        }

        /**
         * 拉取状态失败
         */
        fun onLiveStatusFetchFailed() {
        }
    }
}
