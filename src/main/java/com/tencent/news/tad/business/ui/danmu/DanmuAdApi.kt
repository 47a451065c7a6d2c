/*
 * Declares an empty router-annotated marker interface for danmu ads, with no members.
 */
package com.tencent.news.tad.business.ui.danmu

import com.tencent.news.qnrouter.annotation.Api

@Api
interface DanmuAdApi
