package com.tencent.news.video.layer;

/**
 * Layer 注册容器
 */
public interface ReceiverRegistry {

    /**
     * 添加层
     */
    void addReceiver(LayerReceiver layerReceiver);

    /**
     * 移除层
     */
    void removeReceiver(LayerReceiver layerReceiver);
}
