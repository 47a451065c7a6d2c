package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 远程配置拉取数据成功监听的接口
 */
public interface ListDataListener extends FetchResultListener{

    /**
     * 合并成功的集合配置
     * 新增，更新的key合并成集合 {@link RDeliveryData}
     * @param dataList 拉取成功的集合配置
     */
    void onDataReady(List<RDeliveryData> dataList);

    /**
     * The added and updated configs, merged, go to onDataReady.
     */
    @Override
    default void onSuccess(List<? extends RDeliveryData> addItems, List<? extends RDeliveryData> refreshItems,
            List<? extends RDeliveryData> deleteItems) {
        ListenerMergeDefaults.onSuccess(this, new ArrayList<RDeliveryData>(addItems),
                new ArrayList<RDeliveryData>(refreshItems), new ArrayList<RDeliveryData>(deleteItems));
    }
}
