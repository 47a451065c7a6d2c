/*
 * Posts feedback about a silent push to the doraemon endpoint on the read host. It sends the
 * device id, silent type, template id and show time as body parameters.
 */
package com.tencent.news.olympic.report

import com.tencent.news.constants.UrlConstants
import com.tencent.news.user.growth.olympic.PushSilentMsgModel
import com.tencent.news.utilshelper.DeviceIdHelper
import com.tencent.renews.network.base.command.TNRequest

object SilentPushFeedbackReporter {
    fun reportFeedback(data: PushSilentMsgModel?) {
        // When data is null, silentType and showTime are sent as the text "null", because toString
        // is called on a nullable value. template_id falls back to an empty string instead.
        TNRequest.PostRequest<Any>(UrlConstants.readHostUrl + "i/doraemon")
                .addUrlParams("channel_key", "http-newspush_access-feedback")
                .addBodyParams("dev_id", DeviceIdHelper.getDeviceId())
                .addBodyParams("silentType", (data?.silentType).toString())
                .addBodyParams("template_id", data?.pushId ?: "")
                .addBodyParams("showTime", data?.silentInfo?.showTime.toString())
                .submit()
    }
}
