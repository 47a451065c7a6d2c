/*
 * Submits the user's personalised-recommendation option to the setUserConfig endpoint as a POST
 * and reports the outcome through SetUserConfigCallback.
 */
package com.tencent.news.service

import com.tencent.news.biz.user.api.ActionCallback
import com.tencent.news.biz.user.api.UserActionApi
import com.tencent.news.constants.UrlConstants
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.renews.network.base.command.TNRequest

@Service(service = UserActionApi::class)
class UserConfigServiceImpl: UserActionApi {
    override fun submitAction(options: String?, callback: ActionCallback?) {
        // The options string is sent as the personReco body field. Callbacks run on the main
        // thread, and the response is parsed with the shared Gson instance into TNBaseModel before
        // SetUserConfigCallback checks it.
        TNRequest.PostRequest<TNBaseModel>(UrlConstants.readHostUrl + "gw/user/setUserConfig")
                .addBodyParam("personReco", options)
                .responseOnMain(true)
                .jsonParser { jsonStr:String ->
                    GsonProvider.getGsonInstance().fromJson(jsonStr, TNBaseModel::class.java)
                }.response(SetUserConfigCallback(callback)).build().start()
    }

}
