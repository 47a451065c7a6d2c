/*
 * Marker subclass of InData whose only addition is a fixed toString label.
 */
package com.tencent.news.autoreport.models

import com.tencent.news.autoreport.DtEvent

@Suppress("unused")
open class AppInData(event: DtEvent) : InData(event) {

    override fun toString() = "AppInData()"
}
