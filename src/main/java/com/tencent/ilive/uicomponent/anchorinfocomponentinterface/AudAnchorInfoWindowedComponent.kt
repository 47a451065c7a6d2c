/*
 * Marker interface for the windowed anchor info component.
 */
package com.tencent.ilive.uicomponent.anchorinfocomponentinterface

interface AudAnchorInfoWindowedComponent : BaseAnchorInfoComponent
