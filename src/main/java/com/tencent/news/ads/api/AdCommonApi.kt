/*
 * Empty @Api-annotated interface that declares no methods of its own.
 */
package com.tencent.news.ads.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AdCommonApi {

}
