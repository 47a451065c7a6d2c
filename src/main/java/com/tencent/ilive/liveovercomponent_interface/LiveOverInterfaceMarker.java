/*
 * Declares a method-free interface that serves as the parameter type of
 * LiveOverComponentApi.bindOverlay.
 */
package com.tencent.ilive.liveovercomponent_interface;

public abstract interface LiveOverInterfaceMarker {}
