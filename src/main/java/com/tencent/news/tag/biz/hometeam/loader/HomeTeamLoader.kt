/*
 * Sends a POST that adds and removes home-team tag ids and tells the listener whether the server
 * accepted the change. Each setHomeTeam call builds and starts its own request, and replies arrive
 * on the main thread. A ret of 0 means success. Cancellation is ignored, so a canceled call
 * reaches neither listener method.
 */
package com.tencent.news.tag.biz.hometeam.loader

import com.tencent.news.model.GsonProvider
import com.tencent.news.network.HostConfig
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class HomeTeamLoader {
    interface HomeTeamCallback {

        fun onSuccess()
        fun onError()
    }
    var listener: HomeTeamCallback? = null

    /**
     * Neither string is checked here, and both are sent even when they are empty.
     */
    fun setHomeTeam(add_tids: String, del_tids: String) {
        val url = HostConfig.getUrls().rHost + "gw/tag/setHomeTeam"
        TNRequest.PostRequest<HomeTeamModel>(url)
            .addBodyParam("add_tids", add_tids)
            .addBodyParam("del_tids", del_tids)
            .jsonParser { GsonProvider.getGsonInstance().fromJson(it, HomeTeamModel::class.java) }
            .responseOnMain(true)
            .response(object : ResponseCallback<HomeTeamModel> {
                override fun onSuccess(request: TNRequest<HomeTeamModel>?, result: CommandResult<HomeTeamModel>?) {
                    // A missing result or data also leads to onError.
                    if (result?.data?.ret == 0) {
                        listener?.onSuccess()
                    } else {
                        listener?.onError()
                    }
                }
                override fun onError(request: TNRequest<HomeTeamModel>?, result: CommandResult<HomeTeamModel>?) {
                    listener?.onError()
                }
                override fun onCanceled(request: TNRequest<HomeTeamModel>?, result: CommandResult<HomeTeamModel>?) { }
            })
            .build()
            .start()
    }

}
