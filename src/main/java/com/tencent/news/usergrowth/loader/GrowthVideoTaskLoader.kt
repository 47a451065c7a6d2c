/*
 * Sends a POST to the dotask path with the task id and activity, parses the JSON reply with Gson
 * into a TaskBackModel, and calls the stored success callback only when the reply code is 0. This
 * loader is itself the response callback, so the caller's lambda is kept in a field between
 * fetchTask and onSuccess. A second fetchTask before the first reply replaces the stored lambda.
 * Cancel and error replies are only logged.
 */
package com.tencent.news.usergrowth.loader

import com.tencent.news.gson.GsonProvider2
import com.tencent.news.log.LogFacade
import com.tencent.news.ui.debug.ServerEnvironment
import com.tencent.news.usergrowth.model.TaskBackModel
import com.tencent.news.utils.LogUtil
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class GrowthVideoTaskLoader: ResponseCallback<TaskBackModel> {

    private var successCallback : (() -> Unit)? = null

    fun fetchTask(taskId: String?, activity: String?, successCallback: () -> Unit) {
        // A null taskId sends nothing and keeps the previously stored callback.
        if (taskId == null) {
            return
        }
        // Must be set before start() so onSuccess can reach it.
        this.successCallback = successCallback
        TNRequest.PostRequest<TaskBackModel>(getBaseUrl() + "v1/newsapp/vqq/dotask")
            .addUrlParams("task_id", taskId)
            .addUrlParams("activity", activity)
            .responseOnMain(true)
            .jsonParser {s-> parseTaskBackModel(s) }
            .response(this)
            .build().start()

        LogFacade.warnMessage("GrowthVideoTask", "fetch url:" + getBaseUrl() + "v1/newsapp/vqq/dotask" )
        LogFacade.warnMessage("GrowthVideoTask", "fetch taskId:" +taskId + " activity:" + activity)


    }

    fun parseTaskBackModel(json: String?): TaskBackModel {
        LogUtil.logVerbose("GrowthVideoTask", "GrowthVideoTask  json:" + json)
        return GsonProvider2.getGson().fromJson(json, TaskBackModel::class.java)
    }

    companion object

    private fun getBaseUrl(): String {
        // Environment value 4 selects the test host; every other value selects the API host.
        return if (ServerEnvironment.getEnvironment() == 4) {
            "https://test.service.example/"
        } else "https://api.service.example/"
    }

    override fun onCanceled(request: TNRequest<TaskBackModel>?, result: CommandResult<TaskBackModel>?) {
        LogFacade.warnMessage("GrowthVideoTask", "fetch onCanceled" )

    }

    override fun onError(request: TNRequest<TaskBackModel>?, result: CommandResult<TaskBackModel>?) {
        LogFacade.warnMessage("GrowthVideoTask", "fetch onError" )
    }

    override fun onSuccess(request: TNRequest<TaskBackModel>?, result: CommandResult<TaskBackModel>?) {
        // A null result or null data ends silently. A nonzero code only logs the code and message,
        // and the callback is not run.
        if (result == null) {
            return
        }
        val data: TaskBackModel? = result.data
        data?.let {
            if (data.code == 0) {
                successCallback?.invoke()
                LogFacade.warnMessage("GrowthVideoTask", "fetch success" )

            } else {
                LogFacade.warnMessage("GrowthVideoTask", "fetch code:" + data.code + " message:" + data.message)
            }
        }
    }
}
