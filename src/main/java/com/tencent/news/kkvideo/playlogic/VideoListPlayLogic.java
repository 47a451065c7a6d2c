package com.tencent.news.kkvideo.playlogic;

/**
 * A list play logic that takes the flag DetailLayout.setPlayLogicFlag hands on.
 */
public interface VideoListPlayLogic {

    void setFlag(boolean flag);
}
