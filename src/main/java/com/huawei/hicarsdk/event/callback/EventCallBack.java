package com.huawei.hicarsdk.event.callback;

import android.os.Bundle;

/**
 * Answer to one event sent to the car side; ResultStore calls it once with the result bundle.
 */
public interface EventCallBack {
    void onResult(Bundle result);
}
