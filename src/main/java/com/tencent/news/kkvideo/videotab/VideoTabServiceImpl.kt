package com.tencent.news.kkvideo.videotab

import com.tencent.news.qnrouter.annotation.Service

/**
 * Registered as a service with no body of its own, so it adds nothing beyond VideoTabRouter.
 */
@Service
class VideoTabServiceImpl: VideoTabRouter
