package com.huawei.hicarsdk.operater.onclick;

import android.os.Bundle;

/**
 * A tap on one of the app's cards, handed back from HiCar with the card's data.
 */
public interface EventCallBack {
    void callBackApp(Bundle bundle);
}
