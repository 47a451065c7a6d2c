/*
 * Creates QaTipsView instances for a given context to show QA tips.
 */
package com.tencent.news.qa.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface QaTipsViewFactory {
    /**
     * 创建一个用于展示问答tip的view
     */
    fun createTipsView(context: Context): QaTipsView
}
