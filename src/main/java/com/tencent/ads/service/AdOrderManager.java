/*
 * Singleton that stores recently recorded AdOrderInfo entries in a LimitQueue created with limit
 * 6. It joins their toString values into one dedup string.
 */
package com.tencent.ads.service;

import com.tencent.ads.data.AdOrderInfo;
import com.tencent.ads.v2.utils.LimitQueue;

public class AdOrderManager {
    private static final int LIMIT_COUNT = 6;

    private LimitQueue<AdOrderInfo> mLimitQueue;

    public static AdOrderManager getInstance() {
        return Holder.INSTANCE;
    }

    public AdOrderManager() {
        mLimitQueue = new LimitQueue<>(LIMIT_COUNT);
    }

    /**
     * Joins the entries in queue index order with no separator. An empty queue gives an empty
     * string.
     */
    public String getAdOrderInfoDeDupInfo() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mLimitQueue.size(); ++i) {
            sb.append(mLimitQueue.get(i).toString());
        }
        return sb.toString();
    }

    public void recordAdOrderInfo(AdOrderInfo adOrderInfo) {
        mLimitQueue.offer(adOrderInfo);
    }

    public static class Holder {
        private static AdOrderManager INSTANCE = new AdOrderManager();
    }

}
