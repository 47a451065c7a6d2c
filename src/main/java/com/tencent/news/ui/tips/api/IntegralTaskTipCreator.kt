/*
 * Global tip creator registered under type 999 that builds a ProgressBarIntegralTask.
 */
package com.tencent.news.ui.tips.api

import com.tencent.news.ui.integral.task.ProgressBarIntegralTask

@GlobalTip
class IntegralTaskTipCreator : TipCreator {
    override fun getType(): Int = 999

    override fun create(): GlobalTip2 = ProgressBarIntegralTask()
}
