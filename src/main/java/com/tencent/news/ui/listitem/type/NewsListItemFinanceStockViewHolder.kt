package com.tencent.news.ui.listitem.type

import com.tencent.news.config.rdelivery.RDConfig

/**
 * Read once per process on first access, defaulting to true when the switch is absent; later
 * changes apply after restart.
 */
private val disableParamsLazy = lazy { RDConfig.getSwitch("finance_stock_disable_params", true) }

/**
 * Remote switch telling whether the finance stock params are disabled.
 */
val isDisableParams: Boolean get() = disableParamsLazy.value
