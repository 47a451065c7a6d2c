/*
 * Receives the caption status of one stream per call; streamId may be null.
 */
package com.tencent.ilivesdk.newsliveroompushservice_interface

interface StreamCaptionListener {

    fun onCaptionStatus(streamId: String?, captionStatus: Int)
}
