/*
 * Router-registered growth switch checker that reports a feature as enabled whenever the integral
 * task utility says its task should run.
 */
package com.tencent.news.ui.integral.impl

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.ui.integral.task.IntegralTaskUtil
import com.tencent.news.usergrowth.api.GrowthSwitchChecker

/**
 * Integral 模块对外提供服务的实现
 */
@Service
class IntegralServiceImpl : GrowthSwitchChecker {
    /**
     * The id is passed through unchanged, so the switch result is exactly shouldExecuteTask's
     * verdict.
     */
    override fun isEnabled(id: Int): Boolean {
        return IntegralTaskUtil.shouldExecuteTask(id)
    }
}
