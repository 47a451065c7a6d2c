/*
 * Turns the poster response into a DailySignInfo for the caller and always invokes the callback
 * once, even on failure. Any code other than 0, missing data or an empty poster list, and also
 * cancel or error, delivers a one-item list built by DailySignData.createDefault(), so the page
 * never stays blank.
 */
package com.tencent.news.dailysign

import com.tencent.news.log.LogFacade
import com.tencent.news.share.dailysignpager.DailySignData
import com.tencent.news.share.dailysignpager.DailySignInfo
import com.tencent.news.share.dailysignpager.DailySignInfoRes
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

class DailySignResponseCallback(private val callback: (DailySignInfo) -> Unit) : ResponseCallback<DailySignInfoRes> {
    override fun onSuccess(request: TNRequest<DailySignInfoRes>?, result: CommandResult<DailySignInfoRes>?) {
        val dailySignInfo = result?.data?.data
        // A null result or null data makes code null, which is not 0, so those cases also take the
        // default branch.
        if (result?.data?.code != 0 || dailySignInfo==null || dailySignInfo.posters.isNullOrEmpty()) {
            LogFacade.warnMessage("DailySignActivity", "日签 下发 code != 0 ||data == null || data.posters.isNullOrEmpty")
            callback.invoke(DailySignInfo(mutableListOf(DailySignData.createDefault())))
        }else {
            // dailySignInfo was already checked non-null above, so this let always runs.
            result?.data?.data?.let { callback.invoke(it) }
        }
    }

    override fun onCanceled(request: TNRequest<DailySignInfoRes>?, result: CommandResult<DailySignInfoRes>?) {
        LogFacade.warnMessage("DailySignActivity", "日签 网络请求onCanceled")
        callback.invoke(DailySignInfo(mutableListOf(DailySignData.createDefault())))
    }

    override fun onError(request: TNRequest<DailySignInfoRes>?, result: CommandResult<DailySignInfoRes>?) {
        LogFacade.warnMessage("DailySignActivity", "日签 网络请求onError")
        callback.invoke(DailySignInfo(mutableListOf(DailySignData.createDefault())))
    }
}
