/*
 * Reads the robust-engine feature switches from remote config and caches each one for the process
 * lifetime through lazy, so later config changes do not affect values already read.
 */
package com.tencent.news.perf.dog.robust

import com.tencent.news.config.rdelivery.RDConfig

@JvmField
val globalRobustSwitchLazy = lazy {
    RDConfig.getSwitch("robust_global_switch", true)
}

@JvmField
val optTimelineLabelLazy = lazy {
    // Every feature switch is ANDed with the global switch, so turning the global switch off
    // disables all of them.
    RDConfig.getSwitch("opt_tl_label", true) && isGlobalRobustSwitchOn
}

@JvmField
val optTpnsRegisterLazy = lazy {
    RDConfig.getSwitch("tpns_register_optimizer", true) && isGlobalRobustSwitchOn
}

@JvmField
val vhAsyncLazy = lazy {
    // 默认关闭
    RDConfig.getSwitch("enable_vh_bind_async", false) && isGlobalRobustSwitchOn
}

/**
 * Reads the same key as a string and needs isEnableVHAsync as well, so pre-binding is on only when
 * async binding is also on.
 */
@JvmField
val vhPreBindAsyncLazy = lazy {
    // 与异步绑定共用同一配置项，取值为 enablePreBind 时开启
    "enablePreBind" == RDConfig.getString("enable_vh_bind_async") && isEnableVHAsync
}

// 是否打开客户端稳定性优化引擎，默认true
val isGlobalRobustSwitchOn get() = globalRobustSwitchLazy.value

// 是否对时间线 Tag 做优化，默认true
val isEnableOptTimelineLabel get() = optTimelineLabelLazy.value

// 是否对 TPNS 的多进程注册做优化，默认true
val isEnableOptTpnsRegister get() = optTpnsRegisterLazy.value

// 是否开启 VH 异步绑定
val isEnableVHAsync get() = vhAsyncLazy.value

// 是否开启 VH 预绑定
val isEnableVhPreBindAsync get() = vhPreBindAsyncLazy.value
