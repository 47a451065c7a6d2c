/*
 * Windowed anchor info component that relies entirely on the shared base implementation.
 */
package com.tencent.ilive.uicomponent.anchorinfocomponent

import com.tencent.ilive.uicomponent.anchorinfocomponentinterface.AudAnchorInfoWindowedComponent

class AudAnchorInfoWindowedComponentNewsImpl : AudAnchorInfoBaseComponentImpl(),
    AudAnchorInfoWindowedComponent {

}
