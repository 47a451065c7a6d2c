/*
 * Empty marker interface annotated @Api; it declares no members.
 */
package com.tencent.news.kkvideo.detail.data

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoDetailApi
