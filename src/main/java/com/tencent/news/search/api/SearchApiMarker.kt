package com.tencent.news.search.api

import com.tencent.news.qnrouter.annotation.Api

/**
 * Search 模块 API 标记接口。
 */
@Api
interface SearchApiMarker
