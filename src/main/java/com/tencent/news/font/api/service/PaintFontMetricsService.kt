/*
 * FontService type fetched by the PaintFontMetricsApplyKt helpers through Services.
 */
package com.tencent.news.font.api.service

import com.tencent.news.qnrouter.annotation.Api

@Api
interface PaintFontMetricsService : FontService
