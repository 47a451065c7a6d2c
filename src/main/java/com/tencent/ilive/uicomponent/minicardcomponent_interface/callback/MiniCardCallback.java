/*
 * Card creation and click hooks; the view and click hooks receive a UiUpdater for pushing changes.
 */
package com.tencent.ilive.uicomponent.minicardcomponent_interface.callback;

public interface MiniCardCallback {
    void onClick(MiniCardUiType miniCardUiType, FollowClickParams followClickParams, UiUpdater uiUpdater);

    void onCreate();

    void onCreateView(UiUpdater uiUpdater);
}
