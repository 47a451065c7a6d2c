/*
 * An empty router interface marked with @Api; it declares no methods of its own.
 */
package com.tencent.news.kkvideo.videotab

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoTabRouter
