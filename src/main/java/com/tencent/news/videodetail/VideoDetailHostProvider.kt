/*
 * Wraps VideoDetailArgs in a ListFrameworkMarker, so the args can be passed wherever such a marker
 * is accepted.
 */
package com.tencent.news.videodetail

import com.tencent.news.list.framework.logic.ListFrameworkMarker

class VideoDetailHostProvider(val host: VideoDetailArgs) : ListFrameworkMarker
