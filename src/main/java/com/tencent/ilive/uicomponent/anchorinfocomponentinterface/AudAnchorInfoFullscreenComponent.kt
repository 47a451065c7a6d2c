/*
 * Marker interface for the fullscreen anchor info component.
 */
package com.tencent.ilive.uicomponent.anchorinfocomponentinterface

interface AudAnchorInfoFullscreenComponent : BaseAnchorInfoComponent
