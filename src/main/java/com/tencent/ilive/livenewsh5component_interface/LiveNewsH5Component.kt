/*
 * Lets a host load a URL into a live-room H5 component.
 */
package com.tencent.ilive.livenewsh5component_interface

import com.tencent.ilive.uicomponent.UIOuter

interface LiveNewsH5Component : UIOuter {
    fun loadUrl(url: String)
}
