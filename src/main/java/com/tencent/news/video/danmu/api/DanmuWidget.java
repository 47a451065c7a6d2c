/*
 * Contract for one on-screen danmu: it takes its model, shows itself in a container tied to a
 * manager, and takes a full-screen check supplied as a function.
 */
package com.tencent.news.video.danmu.api;

import com.tencent.news.video.danmu.DanmuManager;
import com.tencent.news.video.danmu.model.DanmuModel2;

import kotlin.jvm.functions.Function0;

public interface DanmuWidget {

    void setDanmu(DanmuModel2 danmu);

    void show(DanmuContainer danmuContainer, DanmuManager danmuManager);

    void isFullscreenFun(Function0<Boolean> isFullScreen);
}
