/*
 * Holds the parameters of one ad request for a video: identifiers, user and login state, play
 * mode, live and offline flags, and key-value maps supplied by the host app. The constructor fills
 * defaults through initExtra and a fresh request id. Several setters also copy their value into
 * this request's AdMonitor or into the shared AdStore singleton. Play mode and offline state
 * depend on call order: setCache and setPlayMode can switch the mode to PLAY_CACHE, markOffline
 * then picks an offline value from the network type, and setOffline only takes effect in cache
 * mode, which the isOffline* checks test. Eight fields round-trip through toJsonString and
 * fromString.
 */
package com.tencent.ads.view;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ads.data.AdParam;
import com.tencent.ads.service.AdMonitor;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdResponse;
import com.tencent.ads.service.AdStore;
import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.service.AdCoreStore;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class AdRequest {

    /**
     * String play modes that setPlayMode matches case-insensitively; NORMAL is also what
     * getAppPlayStrategy returns for unrecognised values.
     */
    public static final String NORMAL = "NORMAL";
    public static final String CONTROL = "CONTROL";
    public static final String CONTROL_ALL = "CONTROL_ALL";

    /**
     * Numeric play modes held in playMode: setPlayMode maps NORMAL to PLAY_CACHE when isCached is
     * true, CONTROL to PLAY_CLOSE_AD, CONTROL_ALL to PLAY_CLOSE_ALL, and anything else to
     * PLAY_NORMAL.
     */
    public static final int PLAY_NORMAL = 1;
    public static final int PLAY_CACHE = 2;
    public static final int PLAY_CLOSE_AD = 3;
    public static final int PLAY_CLOSE_ALL = 99;

    /*
     * 一、基本信息
     */
    private String vid;  // 视频ID
    private String cid;  // 专辑ID
    private int hevclv;  // 是否是hevc转码

    /**
     * Starts as "hd" from initExtra; setFmt ignores empty input and rewrites "mp4" in any case to
     * "hd".
     */
    private String fmt;  // 文件格式：fmt、lv、pf等同

    private String requestId;  // 请求id

    private String dtype;  // 设备类型
    private int adType;  // 广告位ID

    /**
     * Strategy values from the host app, read by getAppStrategy; setAppInfoMap replaces the whole
     * content rather than merging.
     */
    private Map<String, Object> appInfoMap;
    /**
     * Created lazily by whichever writer runs first and only ever added to, never cleared.
     */
    private Map<String, String> requestInfoMap;

    /**
     * Merged by setReportInfoMap, which always strips the "reportParams" key afterwards.
     */
    private Map<String, String> reportInfoMap;

	/*
	 * 二、用户及登录态相关信息
	 */
    private String uin;  // 用户账号
    private String loginCookie;  // 登录态
    private String guid;
    /**
     * Stays -1 until setPu is called; setPu may store 10 in place of 2.
     */
    private int pu;  // vip

	/*
	 * 三、自动切播相关标识
	 */
    private boolean isNextVideoAdvert;  // 是否作为下一个视频广告

	/*
	 * 四、播放方式相关
	 */
    private int playMode;  // 播放模式
    /**
     * Keeps the raw string passed to setPlayMode, which may be null or empty even though playMode
     * then falls back to PLAY_NORMAL.
     */
    private String playModeStr;

    private boolean isCached;
    private boolean isSurfacePlayer;

    private boolean isPreload = false;

	/*
	 * 五、来源平台标识
	 */
    private String sdtfrom;  // 来源标示
    private String platform;  // 客户端标示

    private String aid;  // 频道id

	/*
	 * 六、直播相关标识
	 */
    private int live;  //是否是直播
    /**
     * Only written while playMode is PLAY_CACHE; markOffline sets 1 on WiFi, 2 on mobile data and
     * 3 otherwise.
     */
    private int offline;
    private String liveSpotMsg;//直播插卡信息
    private int videoDura;

	/*
	 * 七、直播预约相关
	 */
    private boolean lviewRequested;  //是否已请求过直播广告

	/*
	 * 八、其他
	 */
    private AdResponse adResponse;
    /**
     * Receives mirrored values from setVid, setCid, setRequestId, setPu, setLive, setOffline and
     * the request-info setters; setAdMonitor swaps it out, and values mirrored before the swap are
     * not copied to the new monitor.
     */
    private AdMonitor adMonitor = new AdMonitor();

    private int volumeStatus;//是否静音播放

    /**
     * -1 means no position or time has been set.
     */
    private int zcIndex = -1;//短点位置
    private int zcTime = -1;//短点时间

    private AdListener adListener;

    private String key = "";//广告缓存key


    /**
     * setVid and setCid run before initExtra, and initExtra does not touch vid or cid, so both
     * survive. The id is generated last and then passed to the monitor explicitly, because
     * initRequestId alone does not update it. adType is assigned directly, not through a setter.
     */
    public AdRequest(String vid, String cid, int adType) {
        this.adType = adType;
        setVid(vid);
        setCid(cid);

        initExtra();  // 初始化扩展字段
        initRequestId();
        adMonitor.setRequestId(requestId);
    }

    /*
     * 通过反射将登录cookie同步到新SDK
     */
    private static void fixNewSDKLoginCookieProblem(String loginCookie) {
        // Two separate try blocks, so a failed lookup in the first (for example
        // NoSuchMethodException) does not skip the second; every Throwable is swallowed, so this
        // method never throws.
        try {
            // getInstance and setLoginCookie on AdCoreStore are looked up by name at runtime, not
            // called directly.
            Method getInstanceMethod = AdCoreStore.class.getDeclaredMethod("getInstance");
            Object adCoreStore = o.ʻ(getInstanceMethod, null);

            Method setLoginCookieMethod = AdCoreStore.class.getDeclaredMethod("setLoginCookie", String.class);
            o.ʻ(setLoginCookieMethod, adCoreStore, loginCookie);
        } catch (Throwable t) {
            // no op
        }

        try {
            Context context = AdCoreUtils.CONTEXT;
            Method handleLoginCookieMethod = AdCoreUtils.class.getDeclaredMethod("handleLoginCookie", String.class);
            o.ʻ(handleLoginCookieMethod, null, loginCookie);
        } catch (Throwable t) {
            // no op
        }
    }

    /**
     * Calls AdCoreUtils directly first, then runs the reflective sync; because that sync swallows
     * its errors, only the direct call can throw here.
     */
    public static void handleLoginCookie(String loginCookie) {
        AdCoreUtils.handleLoginCookie(loginCookie);
        fixNewSDKLoginCookieProblem(loginCookie);
    }

    /**
     * Reads the JSON made by toJsonString. Only keys that are present are applied, and each goes
     * through its setter, so AdStore and login-cookie side effects happen as well. The result
     * always has empty vid and cid and a newly generated requestId. A null input, malformed JSON
     * or a wrongly typed value all return null.
     */
    public static AdRequest fromString(String value) {
        if (value != null) {
            try {
                JSONObject jsonObject = new JSONObject(value);
                // adType 1 is only a placeholder and is overwritten when the JSON carries
                // "adType".
                AdRequest adRequest = new AdRequest("", "", 1);
                if (jsonObject.has("adType")) {
                    adRequest.setAdType(jsonObject.getInt("adType"));
                }
                if (jsonObject.has("uin")) {
                    adRequest.setUin(jsonObject.getString("uin"));
                }
                if (jsonObject.has("loginCookie")) {
                    adRequest.setLoginCookie(jsonObject.getString("loginCookie"));
                }
                if (jsonObject.has("fmt")) {
                    adRequest.setFmt(jsonObject.getString("fmt"));
                }
                if (jsonObject.has("sdtfrom")) {
                    adRequest.setSdtfrom(jsonObject.getString("sdtfrom"));
                }
                if (jsonObject.has("platform")) {
                    adRequest.setPlatform(jsonObject.getString("platform"));
                }
                if (jsonObject.has("pu")) {
                    adRequest.setPu(jsonObject.getInt("pu"));
                }
                if (jsonObject.has("guid")) {
                    adRequest.setGuid(jsonObject.getString("guid"));
                }
                return adRequest;
            } catch (Throwable t) {

            }
        }
        return null;
    }

    /**
     * Resets defaults that the constructor relies on: play mode PLAY_NORMAL with isCached false,
     * so setCache(true) can later move the mode to PLAY_CACHE, and guid and aid start empty rather
     * than null.
     */
    private void initExtra() {
        fmt = "hd";
        dtype = "1";
        pu = -1;

        live = 0;
        liveSpotMsg = null;

        playMode = PLAY_NORMAL;

        platform = AdParam.PLATFORM_VALUE;
        aid = "";

        guid = "";

        isCached = false;
    }

    /**
     * Finds a public static-style method by class and method name taking one String, with
     * Class.forName and getMethod; a missing class or method, or any other Throwable, is
     * swallowed.
     */
    private static void invokeMethod(String adControllerClassName,
                                     String settingDirMethodName, String path) {
        try {
            Class<?> adControllerClazz = Class.forName(adControllerClassName);
            Method setSettingDirMethod = adControllerClazz.getMethod(
                    settingDirMethodName, String.class);
            o.ʻ(setSettingDirMethod, null, path);
        } catch (Throwable t) {

        }
    }

    /**
     * Normally a random UUID string. If that throws, it falls back to "<millis>_<imei>_<random>"
     * and reports the exception through AdPing with the fallback id. It only returns the id and
     * stores nothing.
     */
    public String generateRequestId() {
        String requestId;
        try {
            requestId = UUID.randomUUID().toString();
        } catch (Throwable t) {
            requestId = System.currentTimeMillis() + "_" + AdCoreSystemUtil.getImei() + "_" + Math.random();
            AdPing.doExcptionPing(t, requestId);
        }
        return requestId;
    }

    /**
     * Only assigns the field; unlike setRequestId it does not push the new id to adMonitor.
     */
    public void initRequestId() {
        requestId = generateRequestId();
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
        adMonitor.setRequestId(requestId);
    }

    public String getRequestId() {
        return requestId;
    }

    public void setVid(String vid) {
        this.vid = vid;
        adMonitor.setMovieId(vid);
    }

    public String getVid() {
        return vid;
    }

    public void setCid(String cid) {
        // null is stored as "", so getCid and the monitor never see null from this setter.
        if (cid == null) {
            this.cid = "";
        } else {
            this.cid = cid;
        }
        adMonitor.setCoverid(this.cid);
    }

    public String getCid() {
        return cid;
    }

    public void setFmt(String fmt) {
        // Example: "MP4" stores "hd", "flv" stores "flv", and null or "" keeps the current value.
        if (!TextUtils.isEmpty(fmt)) {
            if (fmt.equalsIgnoreCase("mp4")) {
                fmt = "hd";
            }
            this.fmt = fmt;
        }
    }

    public String getFmt() {
        return fmt;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getDtype() {
        return dtype;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getAdType() {
        return adType;
    }

    public void setHevclv(int x) {
        this.hevclv = x;
    }

    public int getHevclv() {
        return hevclv;
    }

    /**
     * 返回appInfoMap中配置的播放策略，未识别的值返回NORMAL
     */
    public String getAppPlayStrategy() {
        // Passes a value through only when it is a String equal, case-sensitively, to one of the
        // listed names. For example "SHORT_VIDEO" is returned, but "short_video", an Integer or a
        // missing key all give NORMAL.
        Object strategy = getAppStrategy("PLAY_STRATEGY");
        if (strategy instanceof String) {
            String str = String.valueOf(strategy);
            if (str.equals("SHORT_VIDEO")
                    || str.equals("LONG_VIDEO")
                    || str.equals("WHY_ME_DETAIL_VIDEO")
                    || str.equals("TV_NBA")
                    || str.equals("VERTICAL_VIDEO")
                    || str.equals("VR_VIDEO")
                    || str.equals("MULTI_CAMERA_VIDEO")
                    || str.equals("HOT_SPOT_LIVE")
                    || str.equals("HOT_SPOT_NORMAL")
                    || str.equals("NO_AD_REQUEST")) {
                return str;
            }
        }
        return NORMAL;
    }

    public Object getAppStrategy(String key) {
        // Returns null when appInfoMap is unset or Utils.isEmpty reports it empty, or when the key
        // is absent.
        if (Utils.isEmpty(appInfoMap)) {
            return null;
        }
        return appInfoMap.get(key);
    }

    public void setUin(String uin) {
        // Empty or null input is ignored, so the previous uin stays and AdStore is not updated.
        if (TextUtils.isEmpty(uin)) {
            return;
        }

        this.uin = uin;
        AdStore.getInstance().setUin(uin);
    }

    public String getUin() {
        return uin;
    }

    /**
     * Unlike setUin there is no empty check; null or "" is stored and forwarded to AdStore and to
     * handleLoginCookie.
     */
    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
        AdStore.getInstance().setLoginCookie(loginCookie);
        handleLoginCookie(loginCookie);
    }


    public String getLoginCookie() {
        return loginCookie;
    }

    public void setGuid(String guid) {
        this.guid = guid;
        AdStore.getInstance().setGuid(guid);
    }

    public String getGuid() {
        return guid;
    }

    public void setPu(int pu) {
        // The value 2 becomes 10 only when the running app is AdCoreSetting.APP.SPORTS; the stored
        // 10 is then not counted by isVip, which checks for 2 or 6.
        if (pu == 2 && AdCoreSetting.APP.SPORTS == AdCoreSetting.getApp()) {
            pu = 10;
        }
        this.pu = pu;
        adMonitor.setPu(pu);
        AdStore.getInstance().setPu(pu);
    }

    public int getPu() {
        return pu;
    }

    /**
     * 判断用户是否为VIP：pu为2或6时视为VIP
     */
    public boolean isVip() {
        return getPu() == 2 || getPu() == 6;
    }

    public void setSurfacePlayer(boolean isSurfacePlayer) {
        this.isSurfacePlayer = isSurfacePlayer;
    }

    public boolean isSurfacePlayer() {
        return isSurfacePlayer;
    }

    public void setPreload(boolean isPreload) {
        this.isPreload = isPreload;
    }

    public boolean isPreload() {
        return isPreload;
    }

    /**
     * 设置播放模式
     *
     * @param playModeStr
     */
    public void setPlayMode(String playModeStr) {
        // The result depends on isCached at call time. For example, with isCached true "normal"
        // gives PLAY_CACHE, with it false PLAY_NORMAL, and "CONTROL" gives PLAY_CLOSE_AD either
        // way.
        if (!TextUtils.isEmpty(playModeStr)) {
            if (playModeStr.equalsIgnoreCase(NORMAL) && isCached) {
                playMode = PLAY_CACHE;
            } else if (playModeStr.equalsIgnoreCase(CONTROL)) {
                playMode = PLAY_CLOSE_AD;
            } else if (playModeStr.equalsIgnoreCase(CONTROL_ALL)) {
                playMode = PLAY_CLOSE_ALL;
            } else {
                playMode = PLAY_NORMAL;
            }
        } else {
            playMode = PLAY_NORMAL;
        }
        this.playModeStr = playModeStr;

        // Runs after the mode is chosen, so the offline value is only computed when the mode just
        // became PLAY_CACHE.
        markOffline();
    }

    public String getPlayModeStr() {
        return playModeStr;
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * Only promotes PLAY_NORMAL to PLAY_CACHE and never demotes: setCache(false) leaves PLAY_CACHE
     * in place, and after setPlayMode("CONTROL") the mode stays PLAY_CLOSE_AD. It does not call
     * markOffline, so offline stays unset until markOffline runs.
     */
    public void setCache(boolean isCached) {
        this.isCached = isCached;
        if (isCached && playMode == PLAY_NORMAL) {
            playMode = PLAY_CACHE;
        }
    }

    public boolean isCached() {
        return isCached;
    }

    public void setSdtfrom(String sdtfrom) {
        this.sdtfrom = sdtfrom;
    }

    public String getSdtfrom() {
        return sdtfrom;
    }

    public void setPlatform(String platform) {
        // Empty input keeps the AdParam.PLATFORM_VALUE default set by initExtra.
        if (!TextUtils.isEmpty(platform)) {
            this.platform = platform;
        }
    }

    public String getPlatform() {
        return platform;
    }

    public void setMid(String mid) {
        // The mid is not kept on this request; non-null values go only to AdStore.
        if (mid != null) {
            AdStore.getInstance().setMid(mid);
        }
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAid() {
        return aid;
    }

    public void setLive(int live) {
        this.live = live;
        adMonitor.setLive(live);
    }

    public int getLive() {
        return live;
    }

    public void setOffline(int offline) {
        // Silently ignored unless playMode is already PLAY_CACHE, so the mode must be set first;
        // otherwise offline keeps its previous value, 0 at first.
        if (playMode == PLAY_CACHE) {
            this.offline = offline;
            adMonitor.setOffline(String.valueOf(offline));
        }
    }

    public int getOffline() {
        return offline;
    }

    public void setIsNextVideoAdvert(boolean isNextVideoAdvert) {
        this.isNextVideoAdvert = isNextVideoAdvert;
    }

    public boolean getIsNextVideoAdvert() {
        return isNextVideoAdvert;
    }

    public void setLiveSpotMsg(String liveSpotMsg) {
        this.liveSpotMsg = liveSpotMsg;
    }

    public String getLiveSpotMsg() {
        return liveSpotMsg;
    }

    /**
     * Reads the "livepid" entry through getSingleRequestInfo, so the result passes through
     * Utils.nonNullString.
     */
    public String getLivePid() {
        return getSingleRequestInfo("livepid");
    }

    public String getPrevid() {
        return getSingleRequestInfo("previd");
    }

    public boolean isLivewRequested() {
        return lviewRequested;
    }

    public void setLviewRequested(boolean lviewRequested) {
        this.lviewRequested = lviewRequested;
    }

    public AdResponse getAdResponse() {
        return adResponse;
    }

    public void setAdResponse(AdResponse adResponse) {
        this.adResponse = adResponse;
    }

    public AdMonitor getAdMonitor() {
        return adMonitor;
    }

    public void setAdMonitor(AdMonitor adMonitor) {
        this.adMonitor = adMonitor;
    }

    /**
     * Unlike setRequestInfoMap, the argument goes straight to HashMap.putAll, which throws
     * NullPointerException on null, so callers must not pass null. The monitor then gets the whole
     * accumulated map, not just the new entries.
     */
    public void setOtherInfoMap(Map<String, String> otherInfoMap) {
        if (requestInfoMap == null) {
            requestInfoMap = new HashMap<String, String>();
        }

        requestInfoMap.putAll(otherInfoMap);
        adMonitor.setExtraParam(requestInfoMap);
    }

    public void setTypeId(int typeId) {
        if (requestInfoMap == null) {
            requestInfoMap = new HashMap<String, String>();
        }

        // Stored as a string under "tpid", for example 7 becomes "7"; unlike setOtherInfoMap, the
        // monitor is not updated here.
        requestInfoMap.put("tpid", String.valueOf(typeId));
    }

    public void addRequestInfoMap(String key, String value) {
        if (requestInfoMap == null) {
            requestInfoMap = new HashMap<String, String>();
        }

        requestInfoMap.put(key, value);
    }

    public Map<String, String> getRequestInfoMap() {
        return requestInfoMap;
    }

    /**
     * A null argument is ignored. Entries are merged: existing keys are overwritten and none are
     * removed.
     */
    public void setRequestInfoMap(Map<String, String> requestInfoMap) {
        if (requestInfoMap == null) {
            return;
        }

        if (this.requestInfoMap == null) {
            this.requestInfoMap = new HashMap<String, String>();
        }

        this.requestInfoMap.putAll(requestInfoMap);
        adMonitor.setExtraParam(this.requestInfoMap);
    }

    public String getSingleRequestInfo(String key) {
        // An empty key or empty map sends null into Utils.nonNullString instead of looking up the
        // map.
        return Utils.nonNullString((!TextUtils.isEmpty(key)
                        && !Utils.isEmpty(requestInfoMap)) ?
                        requestInfoMap.get(key) : null);
    }

    /**
     * Merges the entries first and then removes "reportParams", so that key never stays in
     * reportInfoMap even if an earlier call or this argument supplied it.
     */
    public void setReportInfoMap(Map<String, String> reportInfoMap) {
        if (reportInfoMap == null) {
            return;
        }

        if (this.reportInfoMap == null) {
            this.reportInfoMap = new HashMap<String, String>();
        }
        this.reportInfoMap.putAll(reportInfoMap);

        Iterator<String> it = this.reportInfoMap.keySet().iterator();
        // Iterator.remove is used because removing through the map while iterating its keySet
        // would throw ConcurrentModificationException.
        while (it.hasNext()) {
            String key = it.next();
            if ("reportParams".equals(key)) {
                it.remove();
            }
        }
    }

    public Map<String, String> getReportInfoMap() {
        return reportInfoMap;
    }

    public void setAppInfoMap(Map<String, Object> appInfoMap) {
        // The old content is always cleared first, so a null or empty argument leaves an empty
        // map. Exceptions from putAll are swallowed.
        if (this.appInfoMap == null) {
            this.appInfoMap = new HashMap<String, Object>();
        } else {
            this.appInfoMap.clear();
        }

        if (!Utils.isEmpty(appInfoMap)) {
            try {
                this.appInfoMap.putAll(appInfoMap);
            } catch (Throwable t) {

            }
        }
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Writes exactly the eight keys that fromString reads back. In org.json, putting a null value
     * removes the key, so a null uin, loginCookie or sdtfrom is simply absent from the output.
     */
    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adType", adType);
            jsonObject.put("uin", uin);
            jsonObject.put("loginCookie", loginCookie);
            jsonObject.put("fmt", fmt);
            jsonObject.put("sdtfrom", sdtfrom);
            jsonObject.put("platform", platform);
            jsonObject.put("pu", pu);
            jsonObject.put("guid", guid);
            return jsonObject.toString();
        } catch (Throwable t) {
            // ignore
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AdRequest[");
        builder.append("vid=").append(vid);
        builder.append(",cid=").append(cid);
        builder.append(",fmt=").append(fmt);
        builder.append(",id=").append(requestId);
        builder.append(",dtype=").append(dtype);
        builder.append(",adType=").append(adType);
        builder.append(",uin=").append(uin);
        builder.append(",guid=").append(guid);
        builder.append(",loginCookie=").append(loginCookie);
        builder.append(",pu=").append(pu);
        builder.append(",live=").append(live);
        builder.append(",playMode=").append(playMode);
        builder.append(",vDura=").append(videoDura);
        builder.append(",offline=").append(offline);
        builder.append(",appInfoMap=").append(appInfoMap);
        builder.append(",requestInfoMap=").append(requestInfoMap);
        builder.append(",reportInfoMap=").append(reportInfoMap);
        builder.append("]");
        return builder.toString();
    }

    public void setVolumeStatus(int volumeStatus) {
        this.volumeStatus = volumeStatus;
    }

    /**
     * A numeric String under "VOLUME_STRATEGY" in appInfoMap overrides the stored value and is
     * written back into volumeStatus. For example "1" makes this and later calls return 1 even
     * after setVolumeStatus(0) until the map changes. Non-String or non-numeric values leave the
     * stored value in place.
     */
    public int getVolumeStatus() {
        Object volumeStrategy = getAppStrategy("VOLUME_STRATEGY");
        if (volumeStrategy instanceof String) {
            String volumeStrategyStatus = (String) volumeStrategy;
            if (Utils.isNumeric(volumeStrategyStatus)) {
                volumeStatus = Integer.parseInt(volumeStrategyStatus);
            }
        }
        return volumeStatus;
    }

    public void setZCIndex(int index) {
        this.zcIndex = index;
    }

    public int getZCIndex() {
        return zcIndex;
    }

    public void setZCTime(int time) {
        this.zcTime = time;
    }

    public int getZCTime() {
        return zcTime;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setVideoDura(int videoDura) {
        this.videoDura = videoDura;
    }

    public int getVideoDura() {
        return videoDura;
    }

    /**
     * True only in cache mode for adType 1 or 9 with offline 2 or 3. For example, cache mode with
     * adType 9 and offline 3 is true, while offline 1, set on WiFi by markOffline, is false.
     */
    public boolean isOfflineAd() {
        return playMode == PLAY_CACHE
                && (adType == 1
                || adType == 9)
                && (offline == 2
                || offline == 3);
    }

    /**
     * Splits adType 1 offline ads by offline value: 2 here, 3 in isOfflineCPD.
     */
    public boolean isOfflineCPM() {
        return playMode == PLAY_CACHE
                && offline == 2
                && adType == 1;
    }

    public boolean isOfflineCPD() {
        return playMode == PLAY_CACHE
                && offline == 3
                && adType == 1;
    }

    /**
     * Same cache-mode and offline 3 test as isOfflineCPD, but for every adType.
     */
    public boolean isPlayCacheVideoOffline() {
        return playMode == PLAY_CACHE
                && offline == 3;
    }

    public boolean isPlayCacheVideo() {
        return playMode == PLAY_CACHE;
    }

    /**
     * 缓存播放时根据当前网络状态标记离线类型
     */
    public void markOffline() {
        // Only cache-mode requests get an offline value; otherwise offline keeps whatever it held.
        if (getPlayMode() != PLAY_CACHE) {
            return;
        }

        // WiFi is checked first, so a device reporting both WiFi and mobile data gets 1.
        if (AdCoreSystemUtil.isWifiConnected()) {
            setOffline(1);
        } else if (AdCoreSystemUtil.is3G()) {  //移动网络
            setOffline(2);
        } else {
            // Copies videoDura to the monitor before setting 3, so setVideoDura must be called
            // before this method for the value to be current.
            getAdMonitor().setVideoDuration(getVideoDura());
            setOffline(3);
        }
    }

}
