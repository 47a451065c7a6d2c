/*
 * Marker interface that declares no methods; PopupComponent.setCallback takes an instance of it.
 */
package com.tencent.ilive.popupcomponent_interface;

public interface PopupCallback {
}
