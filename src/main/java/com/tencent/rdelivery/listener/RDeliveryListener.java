package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Description: 远程配置拉取情况监听的接口，新增，更新，删除的key会以data集合的方式出现
 */
public interface RDeliveryListener extends FetchResultListener {

    /**
     * 拉取成功
     */
    void onSuccess();

    /**
     * 拉取成功（监听新增，更新，删除的key的data集合）
     * @param addList 新增
     * @param updateList 更新
     * @param deleteList 删除
     */
    @Override
    void onSuccess(@NotNull List<? extends RDeliveryData> addList,
                   @NotNull List<? extends RDeliveryData> updateList,
                   @NotNull List<? extends RDeliveryData> deleteList);
}
