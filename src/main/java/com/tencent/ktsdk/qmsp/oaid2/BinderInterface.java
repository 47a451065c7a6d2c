package com.tencent.ktsdk.qmsp.oaid2;

import android.os.IInterface;

/**
 * The receiver of a vendor id service's answer: the ids, or a failure.
 */
public interface BinderInterface extends IInterface {

    void handleResult(OaidResultData resultData);

    void notifyFailure();
}
