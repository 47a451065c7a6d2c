package com.tencent.ilivesdk.faceverifyservice_interface;

import android.content.Context;

import com.tencent.faceverifyinterface.IFaceVerify;
import com.tencent.faceverifyinterface.IFaceVerifyListener;
import com.tencent.falco.base.libapi.Component2;

/**
 * Starts face verification with identity data and forwards the outcome to the listener; the
 * boolean return reports whether verification started.
 */
public interface FaceVerifyService extends Component2 {

    /**
     * 开始人脸识别
     * @param context
     * @param appId
     * @param appVersion
     * @param name
     * @param cardNo
     * @param userId
     * @param sign
     * @param mode
     * @param verifyMode
     * @param listener
     */
    boolean startVerify(Context context, String appId, String appVersion, String name,
                        String cardNo, String userId, String sign, IFaceVerify.VerifyMode mode,
                        String verifyMode, IFaceVerifyListener listener);
}
