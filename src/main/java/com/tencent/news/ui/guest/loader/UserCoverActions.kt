/*
 * Saves the chosen user cover by posting its theme_id to setUserConfig. The result goes to the
 * caller as a Boolean, and list write-back events announce which cover should be shown. Success
 * writes back the selected cover, while a cancel or an error writes back the previous one.
 * writeBackCurrent posts a different event type for the cover already in use.
 */
package com.tencent.news.ui.guest.loader

import com.tencent.news.constants.UrlConstants
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.news.user.model.UserCoverSelectorData
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

fun saveUserCover(selectedData: UserCoverSelectorData, previousData: UserCoverSelectorData, callback: (Boolean) -> Unit) {
    // responseOnMain is true, so the callbacks below run on the main thread and can show toasts
    // directly.
    TNRequest.PostRequest<TNBaseModel>(UrlConstants.readHostUrl + "gw/user/setUserConfig")
        .addBodyParam("theme_id", selectedData.theme_id.toString())
        .responseOnMain(true)
        .jsonParser { parseTNBaseModel(it) }
        .response(object : ResponseCallback<TNBaseModel> {
            override fun onSuccess(request: TNRequest<TNBaseModel>, response: CommandResult<TNBaseModel>) {
                ToastHelper2.getInstance().showWithDuration("封面已保存", 0)
                callback(true)
                // The caller is notified before listeners receive the selected cover.
                writeBackSelected(selectedData)
            }

            override fun onCanceled(request: TNRequest<TNBaseModel>?, response: CommandResult<TNBaseModel>?) {
                callback(false)
                writeBackSelected(previousData)
                ToastHelper2.getInstance().showWithDuration("用户已取消", 0)
            }

            override fun onError(request: TNRequest<TNBaseModel>?, response: CommandResult<TNBaseModel>?) {
                callback(false)
                writeBackSelected(previousData)
                // The toast text is the response message, which can be null.
                ToastHelper2.getInstance().showWithDuration(response?.message, 0)
            }

        })
        .build()
        .start()
}

fun parseTNBaseModel(json: String): TNBaseModel {
    return GsonProvider.getGsonInstance().fromJson(json, TNBaseModel::class.java)
}

fun writeBackCurrent(data: UserCoverSelectorData?) {
    if (data == null) return
    // Posts event type 58, while writeBackSelected uses 59. Both put the whole data object under
    // the theme_id key.
    ListWriteBackEvent.create(58)
        .putValue("theme_id", data)
        .post()
}

fun writeBackSelected(data: UserCoverSelectorData?) {
    if (data == null) return
    ListWriteBackEvent.create(59)
        .putValue("theme_id", data)
        .post()
}
