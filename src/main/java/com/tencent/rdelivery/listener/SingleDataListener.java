package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

/**
 * Description: 远程配置拉取数据成功监听的接口
 */
public interface SingleDataListener extends ListDataListener {

    /**
     * 拉取成功时回调第一条配置，集合为空时为 null
     * @param data 第一条配置
     */
    void onSingleData(RDeliveryData data);

}
