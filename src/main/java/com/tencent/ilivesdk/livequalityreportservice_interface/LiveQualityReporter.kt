/*
 * Declares the component contract for sending one quality report, identified by a code and a pid.
 */
package com.tencent.ilivesdk.livequalityreportservice_interface

import com.tencent.falco.base.libapi.Component2

interface LiveQualityReporter: Component2 {
    /**
     * 上报质量信息
     */

    fun reportQuality(code: Int, pid: String)
}
