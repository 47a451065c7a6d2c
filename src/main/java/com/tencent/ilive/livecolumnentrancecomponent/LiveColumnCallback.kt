/*
 * Routes a live column response to the caller's callbacks. Errors run the error callback and are
 * logged, a zero code with a payload reaches the data callback, and a non-zero code runs the
 * no-data callback.
 */
package com.tencent.ilive.livecolumnentrancecomponent

import com.tencent.ilive.base.model.LiveColumn
import com.tencent.ilive.base.model.LiveColumnData
import com.tencent.news.log.LogFacade
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest
import rx.functions.Action0
import rx.functions.Action1

internal class LiveColumnCallback(
    private val noDataCallback: Action0?,
    private val dataCallback: Action1<LiveColumnData>,
    private val errorCallback: Action0?
) : ResponseCallback<LiveColumn> {

    override fun onError(request: TNRequest<LiveColumn>?, result: CommandResult<LiveColumn>?) {
        errorCallback?.call()

        LogFacade.error(
            TAG,
            "status: ${result?.error} msg: ${result?.message}"
        )
    }

    override fun onSuccess(request: TNRequest<LiveColumn>?, result: CommandResult<LiveColumn>?) {
        // A null result or null body ends here with no callback and no log.
        result?.data
            ?.also { data ->
                if (data.code != 0) {
                    noDataCallback?.call()
                } else {
                    // With code 0 but a null payload no callback runs, and only the warning below
                    // is logged.
                    data.data?.run {
                        dataCallback.call(this)
                        // Returning here skips the warning, so it is logged only when no data was
                        // delivered.
                        return
                    }
                }
                LogFacade.warnMessage(
                    TAG,
                    "code: ${data.code} data: $data"
                )
            }
    }

    override fun onCanceled(request: TNRequest<LiveColumn>?, result: CommandResult<LiveColumn>?) = Unit

    private companion object {

        private const val TAG = "LiveColumnInfoRepo"
    }
}
