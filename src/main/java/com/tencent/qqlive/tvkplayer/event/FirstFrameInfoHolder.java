package com.tencent.qqlive.tvkplayer.event;

/**
 * 事件处理：首帧信息的封装容器
 */
public class FirstFrameInfoHolder {

    /**
     * Whether the first frame of the play has been shown; false until it is set.
     */
    public boolean firstFramePlayed = false;

}
