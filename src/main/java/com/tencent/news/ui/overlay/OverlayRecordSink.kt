/*
 * Receives overlay records; shown defaults to false when omitted.
 */
package com.tencent.news.ui.overlay

interface OverlayRecordSink {
    fun record(info: OverlayInfo?, shown: Boolean = false)
}
