/*
 * Builds the JSON body of a splash ad request, either a real-time request or a cache request,
 * depending on the realTime flag fixed at construction. getBody delegates to buildRequestJson,
 * which gathers device, account and feature flags from shared singletons. It then adds the
 * one-slot array from buildSlotArray, the downloaded template ids from getPreloadTemplateIds and,
 * when sensor checking is switched on, two codes from getSensorStatus. The real-time path reports
 * order ids cached from earlier responses, while the cache path reports every locally indexed
 * channel with its rotation ids. The request id passed to the superclass is also used to query the
 * user data sent in the mob field.
 */
package com.tencent.ams.splash.http;

import android.text.TextUtils;

import com.tencent.ams.adcore.service.AdCoreConfig;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.wechat.WechatManager;
import com.tencent.ams.dsdk.cache.TemplateConfigCache;
import com.tencent.ams.dsdk.core.DKBundleManager;
import com.tencent.ams.dsdk.data.TemplateInfo;
import com.tencent.ams.dsdk.fodder.TemplateManager;
import com.tencent.ams.splash.core.SplashManager;
import com.tencent.ams.splash.data.RotInfo;
import com.tencent.ams.splash.data.TadCacheSplash;
import com.tencent.ams.splash.data.TadLocItem;
import com.tencent.ams.splash.utility.TadParam;
import com.tencent.ams.splash.utility.TadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认的广告请求
 */
public class DefaultSplashRequest extends HttpRequest2 {
    private static final String TAG = "DefaultSplashRequest";

    /**
     * Sent as the appversion field on every request body; the dsdk_version field uses its own
     * separate literal.
     */
    private static final String APPVERSION = "241112";

    // 是否为实时请求
    public boolean realTime;


    /**
     * realTime selects adtype 3 instead of 2 and the real-time slot fields instead of the channel
     * index, and it gates ams_traceid, exit_interval and is_splash_first_view. requestId is kept
     * by the superclass and later used to query the mob user data.
     */
    public DefaultSplashRequest(boolean realTime, String requestId) {
        super(requestId);
        this.realTime = realTime;
    }

    @Override
    public JSONObject getBody() {
        // The body is rebuilt on each call, so it reflects the shared store and cache at the time
        // getBody is called.
        return buildRequestJson();
    }

    @Override
    public String getUrl() {
        // The URL comes from the shared ad config and is the same for real-time and cache
        // requests; realTime only changes the body.
        String rawUrl;
        // 默认广告请求接口
        rawUrl = com.tencent.ams.splash.manager.SplashAdConfig.getInstance().getConfigUrl();
        return rawUrl;
    }

    /**
     * 组装请求数据。
     *
     * @return JSONObject
     */
    public final JSONObject buildRequestJson() {
        // Any exception, including a JSONException from put, is caught and logged at the end, and
        // the object is returned with whatever fields were added before the failure; obj stays
        // null only if the failure comes before it is created.
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            // Example: a real-time request sends adtype 3, a cache request sends adtype 2.
            obj.put("adtype", realTime ? 3 : 2);
            obj.put("pf", AdCoreSystemUtil.getPf());
            obj.put("is_support_sharpP", AdCoreStore.getInstance().isSupportSharpP());
            obj.put("is_support_webP", AdCoreStore.getInstance().isSupportWebP());

            // mob 信息
            JSONObject extObj = new JSONObject();
            JSONObject mobObj = new JSONObject();
            mobObj.put("mobstr", TadUtil.queryUserData(requestId));
            extObj.put("mob", mobObj);
            obj.put("ext", extObj);

            obj.put("appversion", APPVERSION);
            obj.put("wxversion", String.valueOf(WechatManager.getInstance().getWXAppSupportAPI()));
            obj.put("chid", TadParam.chid);
            obj.put("manufacturer_osv", AdCoreStore.getInstance().getManufacturerOSVersion());
            obj.put("support_quick_jump",
                    TadUtil.isQuickAppSupported() ? 1 : 0);
            // uin, wxuin and qqappid are optional: each is left out of the body when the store
            // returns null or an empty string, rather than sent empty.
            String uin = AdCoreStore.getInstance().getUin();
            if (!TextUtils.isEmpty(uin)) {
                obj.put("uin", uin);
            }
            String wxuin = AdCoreStore.getInstance().getWxUin();
            if (!TextUtils.isEmpty(wxuin)) {
                obj.put("wxuin", wxuin);
            }
            String qqAppid = AdCoreStore.getInstance().getQqAppid();
            if (!TextUtils.isEmpty(qqAppid)) {
                obj.put("qqappid", qqAppid);
            }
            // Sent as 1 or 0 on every request, whereas exit_interval further down also needs
            // realTime and a config switch to be on.
            obj.put("xs_warm_boot", SplashManager.isHotStartState() ? 1 : 0);
            obj.put("dsdk_version", "241105");
            obj.put("js_bundle_version",
                    DKBundleManager.getModuleVersion("splash-mosaic"));
            // This is an empty string when no template file has been downloaded.
            obj.put("style_preload_template_ids", getPreloadTemplateIds());

            // 实时请求
            if (realTime) {
                // The trace id is attached only when cached splash data exists and holds a
                // non-empty id; otherwise the field is omitted.
                TadCacheSplash tadCacheSplash = TadCacheSplash.get();
                if (tadCacheSplash != null) {
                    String amsTraceId = tadCacheSplash.getAmsTraceId();
                    if (!TextUtils.isEmpty(amsTraceId)) {
                        obj.put("ams_traceid", amsTraceId);
                    }
                }
            }

            // 构造 slot
            JSONArray slotArray = buildSlotArray();
            // buildSlotArray always returns a one-element array, so slot is present whenever this
            // step is reached.
            if (slotArray != null) {
                obj.put("slot", slotArray);
            }

            // 开关打开时写入 attri_device_info
            if (AdCoreConfig.getInstance().enableSetAmsTraceIds()) {
                obj.put("attri_device_info", com.tencent.ams.splash.service.SplashAmsIdHelper.createAmsIdNode());
            }

            // 背景切换间隔
            // 仅在热启动、开关打开且为实时请求时上报
            if (SplashManager.isHotStartState()
                    && com.tencent.ams.splash.service.SplashConfig.getInstance()
                    .isEnableDynamicBackgroundIntervalInHotLaunch()
                    && realTime) {
                // All three conditions must hold, or the field is absent from the body.
                obj.put("exit_interval", AdCoreStore.getInstance().getTimePeriod());
            }

            // 开屏首刷字段
            if (realTime) {
                // Sent as the string "1" or "0", unlike the integer flags elsewhere in the body.
                obj.put("is_splash_first_view",
                        TadUtil.enableRealTimeFirstPlay() ? "1" : "0");
            }

            // 陀螺仪、加速度传感器的状态
            // 开关打开才展示这个字段
            if (com.tencent.ams.splash.service.SplashConfig.getInstance()
                    .isEnableCheckSensor()) {
                // Each status is the 0 to 3 code that getSensorStatus computes from stored
                // preferences.
                JSONObject sensorObj = new JSONObject();
                // 对应Sensor.TYPE_ACCELEROMETER，即加速度传感器
                sensorObj.put("acceleration_status", getSensorStatus(1));
                // 对应 Sensor.TYPE_GYROSCOPE，即陀螺仪
                sensorObj.put("gyroscope_status", getSensorStatus(4));

                obj.put("sensor_info", sensorObj);
            }

        } catch (Throwable e) {
            SLog.e(TAG, "", e);
        }
        return obj;
    }

    /**
     * Returns an array holding exactly one slot object, even when a step fails. The first try
     * block fills size and play round, and the second adds either the real-time order fields or
     * the cached channel index. An exception in either block is logged, and the slot is still
     * appended with the fields set so far.
     */
    public final JSONArray buildSlotArray() {
        JSONArray slotArray = new JSONArray();
        JSONObject slotObj = new JSONObject();
        try {
            slotObj.put("loid", String.valueOf(0));
            slotObj.put("posw", TadUtil.screenWidth);
            slotObj.put("posh", TadUtil.screenHeight);
            // 获取播放轮次
            int playRound = com.tencent.ams.splash.manager.TadManager.getInstance().getBrandRound();
            SLog.d(TAG, "splash: " + playRound);
            // The play round is sent as a string; for example, round 3 becomes "3".
            slotObj.put("playround", String.valueOf(playRound));
        } catch (JSONException e) {
            SLog.e(TAG, "createSlotJsonArray slotJson error.", e);
        }
        try {
            TadCacheSplash cacheSplash = TadCacheSplash.get();
            // 实时请求
            if (realTime) {
                String date = TadUtil.getTodayDate();
                // These preset uoid and rot values are sent unless a cached brand list yields
                // non-empty uoids or oids; aid, cid, aid_ts and ad_context default to empty
                // strings in the same way.
                String uoid = "NwAAAAAAAAA=";
                String oid = "55";
                slotObj.put("date", date);
                SLog.d(TAG, "createSlotJsonArray, date: " + date);
                String aid = "";
                String aidTss = "";
                String cid = "";
                String adContext = "";
                // 缓存过品牌单，则用上次请求返回的品牌单
                if (cacheSplash != null) {
                    // The cached brand list counts as missing when the map is null or empty, or
                    // when its oids entry is absent, null or empty. Only then is the date-based
                    // brand order for real-time requests read, so a cached list with oids takes
                    // priority.
                    Map brandMap = cacheSplash.getCachedBrandOrderList();
                    if (brandMap == null
                            || brandMap.size() < 1
                            || !brandMap.containsKey("oids")
                            || brandMap.get("oids") == null
                            || ((ArrayList<String>) brandMap.get("oids")).size() < 1) {
                        // 本地没有品牌单记录，按日期获取实时请求用的品牌单
                        brandMap = cacheSplash.getCachedBrandOrderForRealTimeRequest(date, true);
                    }
                    SLog.d(TAG, "createSlotJsonArray, brandMap: " + brandMap);
                    // Example: uoids ["a","b"] are joined to "a,b", while an empty or absent list
                    // leaves the preset value.
                    if (!AdCoreUtils.isEmpty(brandMap)) {
                        ArrayList<String> uoidList = (ArrayList<String>) brandMap.get("uoids");
                        if (!AdCoreUtils.isEmpty(uoidList)) {
                            uoid = TextUtils.join(",", uoidList);
                        }
                        ArrayList<String> oidList = (ArrayList<String>) brandMap.get("oids");
                        if (!AdCoreUtils.isEmpty(oidList)) {
                            oid = TextUtils.join(",", oidList);
                        }
                    }
                }
                // 缓存过效果单，则用上次请求返回的效果单
                if (cacheSplash != null) {
                    // Same fallback as for brand orders, keyed on aids: the real-time effect order
                    // is read only when the cached effect list has no aids.
                    Map effectMap = cacheSplash.getCachedEffectOrderList();
                    if (effectMap == null
                            || effectMap.size() < 1
                            || !effectMap.containsKey("aids")
                            || effectMap.get("aids") == null
                            || ((ArrayList<String>) effectMap.get("aids")).size() < 1) {
                        // 本地没有效果单记录，获取实时请求用的效果单
                        effectMap = cacheSplash.getCachedEffectOrderForRealTimeRequest();
                    }
                    SLog.d(TAG, "createSlotJsonArray, effectMap: " + effectMap);
                    // Each of the four lists is joined on its own. For example, aids present but
                    // cids missing sends a joined aid with an empty cid.
                    if (!AdCoreUtils.isEmpty(effectMap)) {
                        ArrayList<String> aidList = (ArrayList<String>) effectMap.get("aids");
                        if (!AdCoreUtils.isEmpty(aidList)) {
                            aid = TextUtils.join(",", aidList);
                        }
                        ArrayList<String> cidList = (ArrayList<String>) effectMap.get("cids");
                        if (!AdCoreUtils.isEmpty(cidList)) {
                            cid = TextUtils.join(",", cidList);
                        }
                        ArrayList<String> aidTsList = (ArrayList<String>) effectMap.get("aidtss");
                        if (!AdCoreUtils.isEmpty(aidTsList)) {
                            aidTss = TextUtils.join(",", aidTsList);
                        }
                        ArrayList<String> adContexts = (ArrayList<String>) effectMap.get("adContexts");
                        if (!AdCoreUtils.isEmpty(adContexts)) {
                            adContext = TextUtils.join(",", adContexts);
                        }
                    }
                }
                // All six fields are written on every real-time request, even when no cache
                // exists; in that case they carry the preset or empty values.
                slotObj.put("uoid", uoid);
                slotObj.put("rot", oid);
                slotObj.put("aid", aid);
                slotObj.put("cid", cid);
                slotObj.put("aid_ts", aidTss);
                slotObj.put("ad_context", adContext);
            }
            // 缓存请求
            else {
                // Cache request: no date or order fields are sent. Instead, each cached channel
                // whose item has rotation info becomes one index element.
                if (cacheSplash != null) {
                    HashMap<String, TadLocItem> indexMap = cacheSplash.getIndexMap();
                    if (indexMap != null && indexMap.size() > 0) {
                        JSONArray indexArray = new JSONArray();
                        // Index elements follow the HashMap's iteration order, which is not sorted
                        // by channel.
                        for (Map.Entry<String, TadLocItem> entry : indexMap.entrySet()) {
                            TadLocItem item = entry.getValue();
                            if (item != null) {
                                RotInfo[] rotInfos = item.getRotInfos();
                                if (!AdCoreUtils.isEmpty(rotInfos)) {
                                    JSONObject map = new JSONObject();
                                    StringBuffer oidBuffer = new StringBuffer();
                                    StringBuffer uoidBuffer = new StringBuffer();
                                    // Oids and uoids are joined with commas in array order, and
                                    // null entries are skipped. Example: two entries with oids 11
                                    // and 12 give rot "11,12".
                                    for (int i = 0, len = rotInfos.length; i < len; i++) {
                                        RotInfo rotInfo = rotInfos[i];
                                        if (rotInfo != null) {
                                            oidBuffer.append(rotInfo.getOid());
                                            if (i != len - 1) {
                                                oidBuffer.append(",");
                                            }
                                            uoidBuffer.append(rotInfo.getUoid());
                                            if (i != len - 1) {
                                                uoidBuffer.append(",");
                                            }
                                        }
                                    }
                                    map.put("channel", entry.getKey());
                                    map.put("rot", oidBuffer.toString());
                                    map.put("uoid", uoidBuffer.toString());
                                    indexArray.put(map);
                                }
                            }
                        }
                        // index is omitted when no channel produced an element, for example when
                        // every item is null or has no rotation info.
                        if (indexArray.length() > 0) {
                            slotObj.put("index", indexArray);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            SLog.e(TAG, "createSlotJsonArray error.", e);
        }
        slotArray.put(slotObj);
        return slotArray;
    }

    /**
     * Reads two stored flags for the given sensor type and maps them to a code. Available flag 1
     * gives 1; otherwise enable flag 1 gives 2 and enable flag 2 gives 3; anything else gives 0.
     * Example: available 0 with enable 2 yields 3, and missing preferences yield 0.
     */
    public final int getSensorStatus(int type) {
        String availableKey = com.tencent.ams.splash.utility.SensorUtil.getAvailableStatusKey(type);
        String enableKey = com.tencent.ams.splash.utility.SensorUtil.getEnableStatusKey(type);

        // Preferences are read as long values with default 0 and narrowed to int before
        // comparison.
        int available = (int) AdCoreUtils.getPreference(availableKey, 0L);
        int enable = (int) AdCoreUtils.getPreference(enableKey, 0L);
        int status = 0;
        if (available == 1) {
            // 传感器可用
            status = 1;
        } else if (enable == 1) {
            status = 2;
        } else if (enable == 2) {
            status = 3;
        }
        return status;
    }

    /**
     * Returns a comma-separated list, in list order, of template ids from the config cache whose
     * template file exists locally. It returns an empty string when the list is null, empty or has
     * no downloaded file. Example: templates A, B and C, with only B's file missing, give "A,C".
     */
    public final String getPreloadTemplateIds() {
        List<TemplateInfo> templateList = TemplateConfigCache.getInstance().getTemplateList();
        if (templateList == null
                || templateList.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The flag suppresses the comma before the first id actually appended, so skipped
        // templates never leave a leading or doubled comma.
        boolean shouldAppendComma = true;
        for (TemplateInfo info : templateList) {
            String templateId = info.getTemplateId();
            File file =
                    TemplateManager.getInstance().getTemplateFileWithoutLastModifiedUpdated(templateId);
            // 下载成功
            if (file != null
                    && file.exists()) {
                if (shouldAppendComma) {
                    shouldAppendComma = false;
                } else {
                    builder.append(",");
                }
                builder.append(templateId);
            }
        }
        return builder.toString();
    }
}
