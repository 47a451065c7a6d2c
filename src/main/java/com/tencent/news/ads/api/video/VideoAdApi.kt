/*
 * Empty @Api-annotated video ad interface that declares no members.
 */
package com.tencent.news.ads.api.video

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoAdApi
