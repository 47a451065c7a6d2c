package com.tencent.rtcengine.core.rtmp;

import android.content.Context;

import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtmp.TXLiveBase;

/**
 * 视频直播（LVB）的 licenseManager
 * License 指的是 SDK 的授权文件，通过此类设置 licenseKey 和 licenseUrl。
 */
public class RtmpLicenseManager {
    private static final String TAG = "RTMPLicenseManager";

    /**
     * 设置 License 相关的信息
     * @param context 上下文
     * @param url      License 的地址
     * @param key      License 对应的 key
     */
    public static void setLicense(Context context, String url, String key) {
        // A null url or key is only logged; the call still goes through to the SDK unchanged.
        if (null == url || null == key) {
            Logger2.warn(TAG, "setLicense: url or key is null");
        }
        // The key is masked in the log so it never appears in plain text; only null is shown as
        // is.
        Logger2.info(TAG,"setLicense:"+ url + "key:" + (key == null ? "null" : "******"));
        TXLiveBase.getInstance().setLicence(context, url, key);
    }
}
