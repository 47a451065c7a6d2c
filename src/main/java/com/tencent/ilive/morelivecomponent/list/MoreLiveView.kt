/*
 * Contract for the more-live panel: anchor actions plus hiding and visibility control.
 */
package com.tencent.ilive.morelivecomponent.list

import com.tencent.ilive.morelivecomponent_interface.AnchorActions

interface MoreLiveView : AnchorActions {
    fun hide()
    fun setVisibility(visible: Boolean)
}
