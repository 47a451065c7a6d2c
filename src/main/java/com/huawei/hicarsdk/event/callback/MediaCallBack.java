package com.huawei.hicarsdk.event.callback;

import android.os.Bundle;

/**
 * The media requests HiCar sends to the app (its "MediaAction"); each answers with the bundle
 * that is sent back to HiCar.
 */
public interface MediaCallBack {
    Bundle callMediaStart(Bundle bundle);

    Bundle callMediaRestart(Bundle bundle);

    Bundle callMediaDestroy(Bundle bundle);
}
