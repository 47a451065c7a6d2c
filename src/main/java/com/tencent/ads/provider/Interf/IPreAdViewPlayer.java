package com.tencent.ads.provider.Interf;

/**
 * Player state the ad overlay checks, plus a way to register for its changes.
 */
public interface IPreAdViewPlayer {

    /**
     * 评论区域是否已经滑出
     *
     * @return true 已滑出，不显示浮层
     */
    boolean isCommentSlideUp();

    /**
     * 注册状态监听器
     *
     * @param listener 状态监听器
     */
    void registerPlayerStatusListener(IPlayerStatusListener listener);
}
