/*
 * Marker interface annotated with @Api, with no body or members.
 */
package com.tencent.news.ads.api

import com.tencent.news.qnrouter.annotation.Api

@Api
interface AdRouterApi
