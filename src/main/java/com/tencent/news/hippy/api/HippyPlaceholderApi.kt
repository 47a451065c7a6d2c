/*
 * Memberless router API that declares no operations for callers.
 */
package com.tencent.news.hippy.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface HippyPlaceholderApi
