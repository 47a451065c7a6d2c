/*
 * Live program with an id, debug text and remaining seconds, refreshed from a LiveStatus.
 */
package com.tencent.news.live

import com.tencent.news.model.pojo.LiveStatus

interface LiveProgram {
    val progid: String?
    val debugStr: String?

    val remainSec: Long
    fun updateTimeAndData(liveStatus: LiveStatus?)
}
