/*
 * Adapts the network response interface to a plain function that receives the caption sentence
 * list. The function is called only for a successful reply whose code is 0. Errors and
 * cancellations call nothing.
 */
package com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption

import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class HistoryCaptionCallback(
    private val callback: (List<AICaptionSentence>?) -> Unit
) : ResponseCallback<HistoryAICaptionResponse> {
    override fun onSuccess(
        request: TNRequest<com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.HistoryAICaptionResponse>?,
        result: CommandResult<com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.HistoryAICaptionResponse>?
    ) {
        // A reply with code 0 but no inner data or list still calls the function, passing null.
        result?.data?.let { data ->
            if (data.code == 0) {
                callback.invoke(data.data?.list?.toList())
            }
        }
    }

    /**
     * Nothing is called here, so a caller waiting on the function gets no signal when the request
     * fails.
     */
    override fun onError(
        request: TNRequest<com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.HistoryAICaptionResponse>?,
        result: CommandResult<com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.HistoryAICaptionResponse>?
    ) {
    }

    override fun onCanceled(
        request: TNRequest<com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.HistoryAICaptionResponse>?,
        result: CommandResult<com.tencent.ilive.audiencepages.room.bizmodule.playeraccessories.aicaption.HistoryAICaptionResponse>?
    ) {
    }

}
