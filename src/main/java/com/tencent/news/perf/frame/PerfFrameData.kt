/*
 * Performance sample that adds a frame rate to the base data.
 */
package com.tencent.news.perf.frame

import com.tencent.news.perf.api.PerfBaseData

class PerfFrameData : PerfBaseData() {

    var fps = 0
}
