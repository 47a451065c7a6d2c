/*
 * Callback type that ScreenSwitchComponent.setSwitchListener accepts; its single hook takes no
 * arguments and returns nothing.
 */
package com.tencent.ilive.screenswitchcomponent_interface;

public interface ScreenSwitchListener {

    void onSwitched();
}
