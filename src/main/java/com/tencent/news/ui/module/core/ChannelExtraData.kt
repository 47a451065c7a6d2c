/*
 * Binds, reads and clears a WeakHolder in a channel model's extra data under one fixed key, which
 * ChannelReportParams reads to merge extra report parameters.
 */
package com.tencent.news.ui.module.core

import com.tencent.news.autoreport.api.WeakHolder
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.tip.TipDisplay

/**
 * 绑定DynamicParamProvider到IChannelModel上
 */
fun IChannelModel?.bindDynamicParamProvider(provider: WeakHolder<*>?) {
    // Only in debug mode, a toast warns when a different provider replaces a bound one, and the
    // new one is stored anyway.
    if (AppUtil.isDebugMode()) {
        this.getDynamicParamProvider()?.let { prev ->
            if (provider != null) {
                if (prev != provider) {
                    TipDisplay.showToast("！！！！请注意，ChannelModel上重复设置了DynamicParamProvider！！！")
                }
            }
        }
    }
    this?.setExtraData("", provider)
}

/**
 * 取消绑定DynamicParamProvider到IChannelModel上
 */
fun IChannelModel?.unbindDynamicParamProvider(provider: WeakHolder<*>?) {
    // Clears only when the given provider is the bound one, so unbinding a stale provider keeps a
    // newer binding.
    if (getDynamicParamProvider() == provider) {
        this?.setExtraData("", null)
    }
}

fun IChannelModel?.getDynamicParamProvider() = this?.getExtraData("") as? WeakHolder<*>
