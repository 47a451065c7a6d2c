/*
 * Handles the medal-ranking response: a result with code 0 has its first ranking entry logged and
 * posted as a sticky RxBus event for subscribers.
 */
package com.tencent.news.asiad

import com.tencent.news.rx.RxBus
import com.tencent.news.utils.LogUtils
import com.tencent.renews.network.base.command.CommandResult
import com.tencent.renews.network.base.command.ResponseCallback
import com.tencent.renews.network.base.command.TNRequest

/**
 * 处理奖牌榜请求回调的实现类，负责分发抓取结果。
 */
class MedalRankCallback: ResponseCallback<MedalInfoRet> {
    override fun onSuccess(request: TNRequest<MedalInfoRet>?, result: CommandResult<MedalInfoRet>?) {
        val data: MedalInfoRet? = result?.data?.takeIf { it.code == 0 }
        // A non-zero code or an empty data list leaves info null, so nothing is posted.
        val info: MedalRankData? = data?.data?.firstOrNull()
        if (info != null) {
            LogUtils.logWarn("MedalDataSource", "update info = $info, msg = ${data?.msg}")
            RxBus.getDefault().postSticky(info)
        }
    }

    /**
     * Failures and cancellations are dropped; the manager's next polling tick issues a new
     * request.
     */
    override fun onError(request: TNRequest<MedalInfoRet>?, result: CommandResult<MedalInfoRet>?) {}

    override fun onCanceled(request: TNRequest<MedalInfoRet>?, result: CommandResult<MedalInfoRet>?) {}
}
