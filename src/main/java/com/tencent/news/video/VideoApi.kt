/*
 * Router API marker interface that declares no members.
 */
package com.tencent.news.video

import com.tencent.news.qnrouter.annotation.Api

@Api
interface VideoApi
