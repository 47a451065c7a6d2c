/*
 * Fullscreen anchor info component that reuses the shared base implementation and supplies only
 * the fullscreen layout id.
 */
package com.tencent.ilive.uicomponent.anchorinfocomponent

import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.AudAnchorInfoFullscreenComponent

class AudAnchorInfoFullscreenComponentNewsImpl : AudAnchorInfoBaseComponentImpl(),
    AudAnchorInfoFullscreenComponent {
    override val layoutId: Int
        get() = AnchorInfoLayoutIds.fullscreenAnchorInfoLayout
}
