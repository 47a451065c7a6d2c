package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

/**
 * Called with the key being listened to and the configuration fetched for it.
 */
public interface KeyDataListener {

    /**
     * 拉取成功
     * @param key 监听的key
     * @param rDeliveryData 拉取到的配置
     */
    void onKeyedData(String key, RDeliveryData rDeliveryData);

}
