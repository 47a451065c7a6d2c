/*
 * Adapts a network FetchCallback to an ActionCallback: cancel, error and unusable data all become
 * onFail with a message. A null callback means every outcome is silently dropped.
 */
package com.tencent.news.service

import com.tencent.news.biz.user.api.ActionCallback
import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.FetchCallback
import com.tencent.renews.network.base.command.TNRequest

class SetUserConfigCallback(private val callback: ActionCallback?) : FetchCallback<TNBaseModel> {

    override fun onCanceled(request: TNRequest<TNBaseModel>, result: CommandResult<TNBaseModel>) {
        callback?.onFail("canceled")
    }

    override fun onError(request: TNRequest<TNBaseModel>, result: CommandResult<TNBaseModel>) {
        // The message carries the status code, for example "onError:500".
        callback?.onFail("onError:${result.statusCode}")
    }

    override fun onSuccess(request: TNRequest<TNBaseModel>, result: CommandResult<TNBaseModel>) {
        val data = result.data
        // A transport success still fails unless data is present and isDataRight holds. The
        // failure message may be null when data is null.
        if (data != null && data.isDataRight)
            callback?.onSuccess()
        else
            callback?.onFail(result.data?.errMsg)
    }
}
