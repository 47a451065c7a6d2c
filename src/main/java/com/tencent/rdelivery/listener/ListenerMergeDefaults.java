/*
 * Builds a new list holding the added items, then the updated ones, drops the deleted ones, and
 * passes the list to onDataReady.
 */
package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link ListDataListener} 的默认方法实现类
 */
public final class ListenerMergeDefaults {

    public static void onSuccess(ListDataListener $this,
                          List<RDeliveryData> addList,
                          List<RDeliveryData> updateList,
                          List<RDeliveryData> deleteList) {
        List<RDeliveryData> list = new ArrayList<>();
        list.addAll(addList);
        // Adds come first, e.g. adds [a] and updates [b] give [a, b].
        list.addAll(updateList);
        $this.onDataReady(list);
    }
}
