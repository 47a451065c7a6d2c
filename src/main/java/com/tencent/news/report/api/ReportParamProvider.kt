/*
 * Router-exposed source of extra string parameters, gathered for a business key from a non-null
 * Context.
 */
package com.tencent.news.report.api

import android.content.Context
import com.tencent.news.qnrouter.annotation.Api

@Api
interface ReportParamProvider {
    /**
     * 聚合外部参数
     */
    fun getExtraParams(context: Context , bizKey:String): Map<String, String>
}
