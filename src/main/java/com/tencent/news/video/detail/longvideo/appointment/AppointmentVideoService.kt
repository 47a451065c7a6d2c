/*
 * Exposes VideoApi as a @Service with no members of its own.
 */
package com.tencent.news.video.detail.longvideo.appointment

import com.tencent.news.qnrouter.annotation.Service
import com.tencent.news.video.VideoApi

@Service
class AppointmentVideoService: VideoApi
