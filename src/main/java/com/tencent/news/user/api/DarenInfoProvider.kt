/*
 * Supplies a nullable DarenInfo, so callers must handle a null result.
 */
package com.tencent.news.user.api

import com.tencent.news.model.pojo.daren.DarenInfo
import com.tencent.news.qnrouter.annotation.Api

/**
 * DarenInfo数据提供器
 */
@Api
interface DarenInfoProvider {
    fun getDarenInfo(): DarenInfo?
}
