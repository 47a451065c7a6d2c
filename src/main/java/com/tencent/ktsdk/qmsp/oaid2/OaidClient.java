package com.tencent.ktsdk.qmsp.oaid2;

import android.content.Context;

/**
 * A source of the device's OAID and VAID: started with init, answers through the callback.
 */
public interface OaidClient {

    void init(Context context, OaidCallback callback);

    String getOaid();

    String getVaid();

    boolean isSupported();

    boolean isDisabled();

    void requestOaid();

    void release();
}
