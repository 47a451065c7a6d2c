package com.tencent.news.biz.tag724.view

import com.tencent.news.config.rdelivery.RDConfig

/**
 * The switch is read once per process and cached, so later config changes take effect only after
 * restart; defaults to true when unset.
 */
private val enable724LiveEnterPipLazy: Lazy<Boolean> = lazy {
    RDConfig.getSwitch("enable_724_live_pip", true)
}

internal val isEnable724LiveEnterPip: Boolean get() = getEnable724LiveEnterPip()

private fun getEnable724LiveEnterPip(): Boolean {
    return enable724LiveEnterPipLazy.value
}
