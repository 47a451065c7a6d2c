/*
 * Registered as a @Service, it ignores the context and source arguments and returns
 * ReportCommonParams.buildCommonParams() as the extra report parameters.
 */
package com.tencent.news.report

import android.content.Context
import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.report.api.ReportParamProvider

@Service
class ReportInfoProvider : ReportParamProvider {
    override fun getExtraParams(context: Context, source: String): MutableMap<String, String> {
        return ReportCommonParams.buildCommonParams()
    }
}
