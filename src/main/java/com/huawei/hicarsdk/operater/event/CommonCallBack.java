package com.huawei.hicarsdk.operater.event;

import android.os.Bundle;

/**
 * HiCar's connection events to the app: whether to keep the link, HiCar started or stopped, and a
 * card that HiCar removed.
 */
public interface CommonCallBack {
    boolean isKeepConnect();

    void hiCarStarted(Bundle bundle);

    void hiCarStopped(Bundle bundle);

    void removeCard(int cardId);
}
