/*
 * Reduces the three-list success callback to the no-argument onSuccess, ignoring the add, update
 * and delete lists.
 */
package com.tencent.rdelivery.listener;

import com.tencent.rdelivery.data.RDeliveryData;

import java.util.List;

public final class SuccessListenerDefaults {

    public static void onSuccess(RDeliveryListener $this, List<RDeliveryData> addList,
                                 List<RDeliveryData> updateList, List<RDeliveryData> deleteList) {
        $this.onSuccess();
    }
}
