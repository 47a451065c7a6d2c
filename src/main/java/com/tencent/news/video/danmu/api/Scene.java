package com.tencent.news.video.danmu.api;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Where a danmu switch sits; presenters accept only switch events of their own scene.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({Scene.VIDEO, Scene.SMALL_VIDEO})
public @interface Scene {
    String VIDEO = "video";
    String SMALL_VIDEO = "small_video";
}
