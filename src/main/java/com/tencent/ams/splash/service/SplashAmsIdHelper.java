/*
 * Builds the JSON node of device identifiers and build properties that is sent with splash data.
 * createAmsIdNode fills the id list, uuid, the getBssidMd5 value and the user agent, then calls
 * putBuildInfo. putBuildInfo adds the build fields when allowed and records which of them came
 * back empty as a bit mask, reported under event 65.
 */
package com.tencent.ams.splash.service;

import android.text.TextUtils;

import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.utility.amsid.AdAMSIdUtils;
import com.tencent.ams.splash.data.TadPojo;
import com.tencent.ams.splash.report.SplashReporter2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashAmsIdHelper {
    public static TadPojo tadPojo;

    /**
     * Fields are written only when the UA-field switch is on, privacy is authorized and adJo is
     * non-null; otherwise success stays false and the flags stay 0. Each empty value sets one bit:
     * bit 0 for the release through bit 8 for the webview user agent. Bit 9 is for the hardware
     * machine, which is checked but not written. sw_size has no bit. Example: if only the chrome
     * version and the hardware machine are empty, the flags are 16 + 512 = 528.
     */
    public static void putBuildInfo(final JSONObject adJo) throws JSONException {
        boolean success = false;
        int notOkFlags = 0;
        if (AdAMSIdUtils.enableGetUAFields() && AdCoreSystemUtil.isUserPrivacyAuthorize() && adJo != null) {
            success = true;
            String ret = AdAMSIdUtils.getBuildVersionRelease();
            adJo.put("build_version_release", ret);
            if (TextUtils.isEmpty(ret)) {
                notOkFlags |= 1 << 0;
            }
            ret = AdAMSIdUtils.getBuildVersionCodeName();
            adJo.put("build_version_code_name", ret);
            if (TextUtils.isEmpty(ret)) {
                notOkFlags |= 1 << 1;
            }
            ret = AdAMSIdUtils.getBuildID();
            adJo.put("build_id", ret);
            if (TextUtils.isEmpty(ret)) {
                notOkFlags |= 1 << 2;
            }
            ret = AdAMSIdUtils.getBuildManufacturer();
            adJo.put("manufacturer", ret);
            if (TextUtils.isEmpty(ret)) {
                notOkFlags |= 1 << 3;
            }
            ret = AdAMSIdUtils.getChromeVersion();
            adJo.put("chrome_version", ret);
            if (TextUtils.isEmpty(ret)) {
                notOkFlags |= 1 << 4;
            }
            adJo.put("sw_size", AdAMSIdUtils.getSwSize());
            ret = AdAMSIdUtils.getJavaVmVersion();
            adJo.put("java_vm_version", ret);
            if (TextUtils.isEmpty(ret)) {
                notOkFlags |= 1 << 5;
            }
            ret = AdAMSIdUtils.getBuildVersionIncremental();
            adJo.put("incremental", ret);
            if (TextUtils.isEmpty(ret)) {
                notOkFlags |= 1 << 6;
            }
            ret = AdAMSIdUtils.getBuildVersionReleaseOrCodeName();
            adJo.put("release_or_codename", ret);
            if (TextUtils.isEmpty(ret)) {
                notOkFlags |= 1 << 7;
            }
            ret = AdAMSIdUtils.getWebviewUserAgent();
            adJo.put("webview_user_agent", ret);
            if (TextUtils.isEmpty(ret)) {
                notOkFlags |= 1 << 8;
            }
            if (TextUtils.isEmpty(AdCoreSystemUtil.getHwMachine())) {
                notOkFlags |= 1 << 9;
            }
        }

        // The report goes out even when the gate above was closed, in which case it carries
        // errortype "0" and custom "0".
        if (SplashConfig.getInstance().isEnableDp3ReportUAFields()) {
            String[] keys = {"errortype", "custom"};
            String[] values = {String.valueOf(success ? 1 : 0), String.valueOf(notOkFlags)};
            SplashReporter2.getInstance().fillKeysAndValues(65, keys, values);
        }
    }

    /**
     * Returns an empty object when the trace-id switch is off. Any exception, including one from
     * putBuildInfo, is logged, and the partly filled node is still returned.
     */
    public static JSONObject createAmsIdNode() {
        JSONObject amsIdNode = new JSONObject();
        if (!AdCoreConfig.getInstance().enableSetAmsTraceIds()) {
            // 控制开关
            return amsIdNode;
        }
        try {
            ArrayList<AdAMSIdUtils.AdDeviceInfo> deviceInfoList = AdAMSIdUtils.getDeviceInfoList();
            JSONArray idInfoJsonArr = new JSONArray();
            // When the list is null or empty, id_info is left out entirely rather than sent as an
            // empty array.
            if (deviceInfoList != null && deviceInfoList.size() > 0) {
                JSONObject singleIdInfo;
                for (AdAMSIdUtils.AdDeviceInfo deviceInfo : deviceInfoList) {
                    singleIdInfo = new JSONObject();
                    // Each entry pairs the id value as id_h with its merged id type as bitmap.
                    singleIdInfo.put("id_h", deviceInfo.idValue);
                    singleIdInfo.put("bitmap", deviceInfo.mergeIdType);
                    idInfoJsonArr.put(singleIdInfo);
                }
                amsIdNode.put("id_info", idInfoJsonArr);
            }
            amsIdNode.put("uuid", AdAMSIdUtils.getUuid());
            amsIdNode.put("wm_h", AdCoreStore.getInstance().getBssidMd5());
            amsIdNode.put("user_agent", AdCoreStore.getInstance().getUserAgent());
            putBuildInfo(amsIdNode);
        } catch (Throwable th) {
            SLog.e("SplashData", "createAmsIdNode error.", th);
        }
        return amsIdNode;
    }
}
