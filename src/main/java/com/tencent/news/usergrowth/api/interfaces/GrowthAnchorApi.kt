package com.tencent.news.usergrowth.api.interfaces

import com.tencent.news.qnrouter.annotation.Api

/**
 * 占位接口
 */
@Api
interface GrowthAnchorApi
