/*
 * Forwards the first item of dataList to onSingleData, or null when dataList is empty.
 */
package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

import java.util.List;

public final class SingleDataDefaults {

    public static void onDataReady(SingleDataListener $this, List<RDeliveryData> dataList) {
        $this.onSingleData(!dataList.isEmpty() ? dataList.get(0) : null);
    }
}
