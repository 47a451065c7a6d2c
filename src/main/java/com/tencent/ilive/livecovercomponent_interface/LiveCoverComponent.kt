/*
 * Declares how a host shows, enables, lays out and passes a URL to a live cover UI component.
 */
package com.tencent.ilive.livecovercomponent_interface

import com.tencent.ilive.uicomponent.UIOuter

interface LiveCoverComponent : UIOuter {
    fun setCoverVisible(visible: Boolean)
    fun setData(url: String)
    fun setEnable(enable: Boolean)
    fun setLayout(width: Int, height: Int, paddingTop: Int)
}
