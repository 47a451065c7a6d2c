/*
 * Stand-in for the live SDK's face-verification service (the face-verification SDK, a camera and
 * a verification server): no verification can start, so startVerify answers false and the
 * listener hears nothing.
 */
package com.tencent.ilivesdk.faceverifyservice;

import android.content.Context;

import com.tencent.faceverifyinterface.IFaceVerify;
import com.tencent.faceverifyinterface.IFaceVerifyListener;
import com.tencent.ilivesdk.faceverifyservice_interface.FaceVerifyService;

public class FaceVerifyServiceImpl implements FaceVerifyService {
    public Context context;

    @Override
    public boolean startVerify(Context context, String appId, String appVersion, String name,
                               String cardNo, String userId, String sign, IFaceVerify.VerifyMode mode,
                               String verifyMode, IFaceVerifyListener listener) {
        return false;
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        context = null;
    }
}
