/*
 * Registers DetailDataService as the router's VideoDetailApi service; it adds no members of its
 * own.
 */
package com.tencent.news.kkvideo.detail

import com.tencent.news.kkvideo.detail.data.VideoDetailApi
import com.tencent.news.qnrouter.annotation.Service

@Service(service = VideoDetailApi::class)
class DetailDataService : VideoDetailApi
