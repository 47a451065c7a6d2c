package com.tencent.news.tad.business.utils

import com.tencent.news.qnrouter.annotation.Api

/**
 * 广告业务占位 Api。
 */
@Api
interface AdBusinessPlaceholderApi
