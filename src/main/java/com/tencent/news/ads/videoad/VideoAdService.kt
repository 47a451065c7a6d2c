/*
 * Router-registered VideoAdApi implementation that adds no members of its own.
 */
package com.tencent.news.ads.videoad

import com.tencent.news.ads.api.video.VideoAdApi
import com.tencent.news.qnrouter.annotation.Service

@Service
class VideoAdService : VideoAdApi
