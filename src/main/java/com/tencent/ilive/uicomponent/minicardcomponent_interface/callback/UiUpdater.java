/*
 * Lets callbacks push a UIViewModel to the card part named by a MiniCardUiType.
 */
package com.tencent.ilive.uicomponent.minicardcomponent_interface.callback;

import com.tencent.ilive.uicomponent.UIViewModel;

public interface UiUpdater {
    void updateUi(MiniCardUiType miniCardUiType, UIViewModel uiViewModel);
}
