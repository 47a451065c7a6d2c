package com.tencent.news.tad.business.utils

import com.tencent.news.qnrouter.annotation.Api

/**
 * 空 API，占位用。
 */
@Api
interface AdEmptyApi
