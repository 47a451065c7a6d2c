/*
 * Declares an empty routed marker interface that has no members.
 */
package com.tencent.news.hot.service

import com.tencent.news.qnrouter.annotation.Api

@Api
interface HotServiceMarker
