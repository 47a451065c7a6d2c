/*
 * Declares a UI component that lists selectable video rates. The caller hands it an ArrayList of
 * VideoRateInfo entries, a title, a VideoRateListener and a LoggerProvider, and then calls show,
 * hide or reset. The listener hears back through onRateSelected and onDismiss.
 */
package com.tencent.ilive.changevideoratecomponent_interface;

import com.tencent.ilive.uicomponent.UIOuter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface VideoRateView extends UIOuter {
    void hide();

    void reset();

    void setLoggerProvider(com.tencent.ilive.changevideoratecomponent_interface.LoggerProvider loggerProvider);

    void setTitle(@NotNull String str);

    void setVideoRateListener(com.tencent.ilive.changevideoratecomponent_interface.model.VideoRateListener videoRateListener);

    void setVideoRates(ArrayList<com.tencent.ilive.changevideoratecomponent_interface.model.VideoRateInfo> arrayList);

    void show();
}
