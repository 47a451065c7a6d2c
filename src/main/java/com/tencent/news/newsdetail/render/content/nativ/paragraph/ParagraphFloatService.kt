/*
 * Registers this class with the router as the FloatDetailApi service implementation.
 */
package com.tencent.news.newsdetail.render.content.nativ.paragraph

import com.tencent.news.newsdetail.floatview.FloatDetailApi
import com.tencent.news.qnrouter.annotation.Service

@Service(service = FloatDetailApi::class)
class ParagraphFloatService : FloatDetailApi
