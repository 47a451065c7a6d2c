package com.tencent.ilive.roomlikebuttoncomponentinterface;

/**
 * 点赞按钮
 */
public interface LikeButtonMarker {
}
