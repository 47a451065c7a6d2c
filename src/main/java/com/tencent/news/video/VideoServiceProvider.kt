package com.tencent.news.video

import com.tencent.news.qnrouter.annotation.Api

/**
 * The key under which the video module ("L4_video") offers its services to the router.
 */
@Api
interface VideoServiceProvider
