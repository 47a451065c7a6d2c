package com.tencent.news.hot.service

import com.tencent.news.qnrouter.annotation.Api

/**
 * Declares an empty routed marker interface carrying one type parameter.
 */
@Api
interface TypedApiMarker<T>
