package com.tencent.news.video

import com.tencent.news.qnrouter.annotation.Api

/**
 * The key under which the video module ("L4_video") offers its player components to the router.
 */
@Api
interface VideoComponentService
