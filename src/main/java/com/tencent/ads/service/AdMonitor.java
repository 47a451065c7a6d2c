/*
 * Collects statistics for one ad request and its playback, and turns them into one JSON report.
 * Most setters store string values in dataMap under their report field names. Other state is kept
 * in fields: offline, live, fullscreen and muted flags, the timing bases, per-item media stats,
 * report points, apk state, voice records and the selector. toJsonObject folds that state into
 * dataMap or the outer JSON only when it runs. Comma-joined values such as oid, errorcode and
 * oid2img grow across calls, and report points, when present, overwrite those keys at
 * serialization. init resets the per-request fields and restarts the request clock that
 * setFinishPlayTime measures from.
 */
package com.tencent.ads.service;

import android.text.TextUtils;

import com.tencent.ads.data.VideoCacheStat;
import com.tencent.ads.utility.AdVideoCache;
import com.tencent.ads.utility.Utils;
import com.tencent.ads.view.ErrorCode;
import com.tencent.ams.adcore.utility.AdCoreSetting;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdMonitor {

    private static final String TAG = "AdMonitor";
    private static final String ADTYPE = "adtype";
    private static final String SUFFIX = ",";
    /**
     * Base time for the adtt value; set by init to the current time or explicitly by
     * setStartReqTime.
     */
    private long startReqTime;
    /**
     * Stays 0 until setStartFbt runs; setFbt records nothing while it is not positive.
     */
    private long startFbt;
    /**
     * When positive, replaces the computed request-to-finish interval as adtt.
     */
    private long stayTime;
    /**
     * live always defaults to "0", while fullscreen and muted start empty and are left out of the
     * report until their setters run.
     */
    private String live;
    private String fullscreen;
    private String muted;
    /**
     * Order of this list fixes the positions in the errorcode string built by updateErrorCode;
     * being copy-on-write, it can be iterated while other calls add oids.
     */
    private List<String> oidList;
    /**
     * Plain HashMap keyed by oid; a later code for the same oid replaces the earlier one.
     */
    private Map<String, ErrorCode> errorCodeMap;
    private List<ReportPoint> reportPoints;
    private int adType;
    private String requestId;
    /**
     * Read and written only inside synchronized methods, so the check-and-set and the reset in
     * init never interleave.
     */
    private boolean isReported;
    /**
     * Only entries whose array index is at most currentAdIndex are reported by toJsonObject.
     */
    private AdMediaItemStat[] adItemStats;
    private int currentAdIndex;
    /**
     * Emitted as the appExtParam object after dropping any null key.
     */
    private Map<String, String> extraParam;

    /**
     * Hashtable rejects null keys and values with a NullPointerException, and most setters check
     * TextUtils.isEmpty before putting.
     */
    private Map<String, Object> dataMap;

    private String offline;
    /**
     * Derived from the request id by Utils.getUserData and emitted as the top-level data field.
     */
    private String dataStr;
    /**
     * Created lazily by getVideoCacheStat, cleared by init, and reported only when non-null.
     */
    private VideoCacheStat videoCacheStat;
    private ApkState apkState;

    /**
     * Describes an app package state for the report; merge builds comma-joined lists field by
     * field, and the STATE constants are string codes for the state field.
     */
    public static class ApkState {
        public static final String STATE_NEW = "1";
        public static final String STATE_UPDATE = "0";
        public static final String STATE_INSTALL = "-1";

        public String oid;
        public String pkg;
        public String version;
        public String state;

        public ApkState() {
        }

        /**
         * 合并结果
         */
        public void merge(ApkState tmpState) {
            if (tmpState == null) {
                return;
            }

            // Each field grows by one comma-separated entry, so merging an instance with oid "b"
            // into one with oid "a" gives "a,b"; the same holds for pkg, version and state.
            oid += "," + tmpState.oid;

            pkg += "," + tmpState.pkg;

            version += "," + tmpState.version;

            state += "," + tmpState.state;
        }

        /**
         * Returns null when a put fails, and toJsonObject then omits apk_state instead of writing
         * a partial object.
         */
        public JSONObject toJson() {
            JSONObject result = new JSONObject();
            try {
                result.put("oid", oid);
                result.put("pkg", pkg);
                result.put("version", version);
                result.put("state", state);
                return result;
            } catch (JSONException e) {
                return null;
            }
        }
    }

    /**
     * Timing and result of one voice recognition attempt; the startTIme field is written under the
     * key startTime.
     */
    public static class VoicePerformance {
        public long startTIme;
        public long timeCost;
        public long recogCost;

        public int confidence;
        public int ret;

        public VoicePerformance() {
        }

        /**
         * A JSONException is swallowed, so the returned object may hold only the fields put before
         * the failure.
         */
        public JSONObject toJson() {
            final JSONObject json = new JSONObject();
            try {
                json.put("startTime", startTIme);
                json.put("timeCost", timeCost);
                json.put("recogCost", recogCost);
                json.put("confidence", confidence);
                json.put("ret", ret);
            } catch (JSONException e) {
            }
            return json;
        }
    }

    /**
     * Aggregates voice recognition attempts for one oid, with defaultConf starting at 70 and each
     * attempt kept as a VoicePerformance.
     */
    public static class Voice {
        public long oid;
        public int action;
        public long tokenCost;

        public int tryCount;
        public int sucCount;
        public int defaultConf;

        public ArrayList<VoicePerformance> performences;
        public VoicePerformance curPerform;

        public Voice() {
            sucCount = 0;
            tryCount = 0;
            defaultConf = 70;
            tokenCost = 0;
            performences = new ArrayList<>();
            curPerform = null;
        }

        /**
         * The new performance becomes curPerform and is appended, so curPerform is the most
         * recently added attempt.
         */
        public void addPerform(long startTime) {
            VoicePerformance performance = new VoicePerformance();
            curPerform = performance;
            performences.add(performance);

            performance.startTIme = startTime;
        }

        public JSONObject toJson() {
            final JSONObject json = new JSONObject();
            try {
                json.put("oid", oid);
                json.put("action", action);

                json.put("tokenCost", tokenCost);

                json.put("tryCount", tryCount);

                json.put("sucCount", sucCount);
                json.put("defaultConf", defaultConf);

                // The perform array is written only when at least one attempt was recorded.
                if (performences.size() > 0) {
                    JSONArray performArray = new JSONArray();
                    for (int i = 0; i < performences.size(); i++) {
                        performArray.put(performences.get(i).toJson());
                    }
                    json.put("perform", performArray);
                }
            } catch (JSONException e) {
            }
            return json;
        }
    }

    /**
     * One reported entry pairing an oid with its error code, oid2img value and optional anchor id.
     */
    public static class ReportPoint {
        public String oid;
        public String errorCode;
        public long oid2img;
        public String anchorid;

        public ReportPoint(String oid, String errorCode, long oid2img) {
            this(oid, errorCode, oid2img, null);
        }

        public ReportPoint(String oid, String errorCode, long oid2img, String anchorid) {
            this.oid = oid;
            this.errorCode = errorCode;
            this.oid2img = oid2img;
            this.anchorid = anchorid;
        }

        /**
         * Overwrites all four fields in place, so an entry already in the list keeps its position
         * when updated.
         */
        public void copy(ReportPoint point) {
            this.oid = point.oid;
            this.errorCode = point.errorCode;
            this.oid2img = point.oid2img;
            this.anchorid = point.anchorid;
        }

        @Override
        public String toString() {
            return "oid:" + oid + ", errorCode:" + errorCode + ", oid2img:" + oid2img + ", anchorid:" + anchorid;
        }
    }

    public static class TrueView {
        public boolean isExist;
        public String oid;
        public boolean isUserClose;
        public long adDuration;
        public long playDuration;

        public TrueView() {
            isExist = false;
        }
    }

    /**
     * Selector state emitted under extra.adSelector only when isExist is true, with booleans
     * written as Y or N and the oid list comma-joined.
     */
    public static class AdSelector {
        public boolean isExist;
        public boolean isUserSelect;
        public boolean isWeekSelect;
        public ArrayList<String> oidList;
        public String playOid;

        public AdSelector() {
            isExist = false;
            oidList = new ArrayList<>();
            playOid = "";
        }
    }

    /**
     * isTrueview and userClose are copied into dataMap, as Integer values, only when setIsskip
     * runs; later changes need another setIsskip call to reach the report.
     */
    public int isTrueview;
    public int userClose;
    public AdSelector adSelector;

    /**
     * Every Voice in voices is serialized into the voice array; curVoice is not read by the code
     * shown here.
     */
    public Voice curVoice;
    public ArrayList<Voice> voices;

    /**
     * Sets report defaults; dataMap is synchronized and both list fields are copy-on-write so that
     * setters and serialization can run from different threads.
     */
    public AdMonitor() {
        adSelector = new AdSelector();
        userClose = 0;
        isTrueview = 0;
        voices = new ArrayList<>();
        dataMap = new Hashtable<String, Object>();
        offline = "0";
        live = "0";
        fullscreen = "";
        muted = "";
        oidList = new CopyOnWriteArrayList<String>();
        errorCodeMap = new HashMap<String, ErrorCode>();
        reportPoints = new CopyOnWriteArrayList<ReportPoint>();
    }

    /**
     * Returns an empty string for a missing key, so callers never see null.
     */
    private String getDataStr(String key) {
        Object obj = dataMap.get(key);
        if (obj == null) {
            return "";
        }
        return obj.toString();
    }

    public String getAid() {
        return getDataStr("adid");
    }

    public String getMerge() {
        return getDataStr("merged");
    }

    /**
     * A missing key yields "", which makes Long.valueOf throw; the catch turns that and any other
     * parse failure into 0.
     */
    public long getVid2aid() {
        String str = getDataStr("vid2aid");
        long v = 0;
        try {
            v = Long.valueOf(str);
        } catch (Throwable e) {
        }
        return v;
    }

    public long getOid2url() {
        String str = getDataStr("oid2url");
        long v = 0;
        try {
            v = Long.valueOf(str);
        } catch (Throwable e) {
        }
        return v;
    }

    public long getAid2oid() {
        String str = getDataStr("aid2oid");
        long v = 0;
        try {
            v = Long.valueOf(str);
        } catch (Throwable e) {
        }
        return v;
    }

    public String getTpid() {
        return getDataStr("tpid");
    }

    public long getVideoDuration() {
        String str = getDataStr("videoDuration");
        long v = 0;
        try {
            v = Long.valueOf(str);
        } catch (Throwable e) {
        }
        return v;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Unlike getDataStr, returns null when soid was never set.
     */
    public String getSoid() {
        return (String) dataMap.get("soid");
    }

    public VideoCacheStat getVideoCacheStat() {
        if (videoCacheStat == null) {
            videoCacheStat = new VideoCacheStat();
        }
        return videoCacheStat;
    }

    /**
     * Returns the previous flag and stores the new one atomically; passing true lets exactly one
     * caller see false after each init.
     */
    public synchronized boolean getAndSetIsReport(boolean reported) {
        boolean oldReported = isReported;
        isReported = reported;
        return oldReported;
    }

    /**
     * Stores the code, then rebuilds the whole comma-joined errorcode entry from oidList.
     */
    public void addErrorCode(String oid, ErrorCode code) {
        errorCodeMap.put(oid, code);
        updateErrorCode();
    }

    /**
     * Writes one slot per oid in oidList order, leaving a slot empty when that oid has no code;
     * with oids A and B and code 101 only for B, the result is ",101".
     */
    public void updateErrorCode() {
        try {
            StringBuilder sb = null;
            for (String oid : oidList) {
                if (sb == null) {
                    sb = new StringBuilder();
                } else {
                    sb.append(SUFFIX);
                }
                ErrorCode code = errorCodeMap.get(oid);
                if (code != null) {
                    sb.append(code.getCode());
                } else {
                    sb.append("");
                }
            }

            // Nothing is stored when oidList is empty or when the result is exactly ",", as
            // happens with two oids and no codes at all.
            if (sb != null && !SUFFIX.equals(sb.toString())) {
                dataMap.put("errorcode", sb.toString());
            }
        } catch (Throwable e) {
            AdPing.doExcptionPing(e, "updateErrorCode fail");
        }
    }

    /**
     * Records milliseconds since setStartFbt the first time only, since an existing videofbt key
     * is kept; startFbt 1000 and now 1350 store "350".
     */
    public void setFbt() {
        if (startFbt > 0) {
            if (!dataMap.containsKey("videofbt")) {
                dataMap.put("videofbt", String.valueOf((System.currentTimeMillis() - startFbt)));
            }
        }
    }

    /**
     * Resets only per-request fields and restarts the request clock; dataMap, oidList,
     * errorCodeMap and reportPoints keep their contents.
     */
    public synchronized void init() {
        startReqTime = System.currentTimeMillis();
        adItemStats = null;
        currentAdIndex = 0;
        videoCacheStat = null;
        isReported = false;
    }

    public void setAdQualityArray(AdMediaItemStat[] adItemStats) {
        this.adItemStats = adItemStats;
    }

    public void setCurrentAdIndex(int currentAdIndex) {
        this.currentAdIndex = currentAdIndex;
    }

    public void setOffline(String offline) {
        this.offline = offline;
    }

    public void setCreativeId(String creativeId) {
        if (!TextUtils.isEmpty(creativeId)) {
            dataMap.put("creative_id", creativeId);
        }
    }

    public void setMovieId(String movieId) {
        if (!TextUtils.isEmpty(movieId)) {
            dataMap.put("mvid", movieId);
        }
    }

    public void setCoverid(String coverid) {
        if (!TextUtils.isEmpty(coverid)) {
            dataMap.put("coverid", coverid);
        }
    }

    /**
     * The stored adType also decides how addReportPoint matches points: by anchorid when it is 9,
     * otherwise by oid.
     */
    public void setAdType(int adType, boolean isLite) {
        this.adType = adType;
        String adTypeStr = Utils.getAdType(adType);
        if (!TextUtils.isEmpty(adTypeStr)) {
            dataMap.put(ADTYPE, adTypeStr);
        }
    }

    public void setSceneid(String sceneid) {
        if (!TextUtils.isEmpty(sceneid)) {
            dataMap.put("sceneid", sceneid);
        }
    }

    public void setSoid(String soid) {
        if (!TextUtils.isEmpty(soid)) {
            dataMap.put("soid", soid);
        }
    }

    public void setBid(String bid) {
        if (!TextUtils.isEmpty(bid)) {
            dataMap.put("bid", bid);
        }
    }

    public void setStep(String step) {
        if (!TextUtils.isEmpty(step)) {
            dataMap.put("step", step);
        }
    }

    /**
     * requestid is put without an emptiness check; if getUserData throws, dataStr keeps its
     * previous value.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
        dataMap.put("requestid", requestId);
        try {
            dataStr = Utils.getUserData(requestId);
        } catch (Throwable e) {
        }
    }

    public void setMerge(String merge) {
        if (!TextUtils.isEmpty(merge)) {
            dataMap.put("merged", merge);
        }
    }

    public void setVid2aid(long vid2aid) {
        dataMap.put("vid2aid", String.valueOf(vid2aid));
    }

    public void setOid2url(long oid2url) {
        dataMap.put("oid2url", String.valueOf(oid2url));
    }

    public void setOid2img(long oid2img) {
        dataMap.put("oid2img", String.valueOf(oid2img));
    }

    /**
     * Appends to any existing value, so "120" followed by 80 becomes "120,80"; toJsonObject
     * replaces this key when a report point has a non-zero oid2img.
     */
    public void addOid2img(long oid2img) {
        Object value = dataMap.get("oid2img");
        if (value != null) {
            String oid2imgStr = value + SUFFIX + String.valueOf(oid2img);
            dataMap.put("oid2img", oid2imgStr);
        } else {
            dataMap.put("oid2img", String.valueOf(oid2img));
        }
    }

    public void setAid2oid(long aid2oid) {
        dataMap.put("aid2oid", String.valueOf(aid2oid));
    }

    public void setTpid(String tpid) {
        if (!TextUtils.isEmpty(tpid)) {
            dataMap.put("tpid", tpid);
        }
    }

    public void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            dataMap.put("url", url);
        }
    }

    public void setVideoDuration(long videoDuration) {
        dataMap.put("videoDuration", String.valueOf(videoDuration));
    }

    public void setAid(String aid) {
        if (!TextUtils.isEmpty(aid)) {
            dataMap.put("adid", aid);
        }
    }

    public void setPu(int pu) {
        dataMap.put("pu", String.valueOf(pu));
    }

    public void setExtraParam(Map<String, String> extraParam) {
        this.extraParam = extraParam;
    }

    public void setPreLoad(boolean preload) {
        if (preload) {
            dataMap.put("preload", "1");
        } else {
            dataMap.put("preload", "0");
        }
    }

    public void setFullscreen(boolean isFullscreen) {
        fullscreen = isFullscreen ? "1" : "0";
    }

    public void setMuted(boolean isMuted) {
        muted = isMuted ? "1" : "0";
    }

    /**
     * Besides isskip, snapshots the current userClose and isTrueview values into dataMap.
     */
    public void setIsskip(boolean isSkip) {
        if (isSkip) {
            dataMap.put("isskip", "1");
        } else {
            dataMap.put("isskip", "0");
        }
        dataMap.put("userClose", userClose);
        dataMap.put("isTrueview", isTrueview);
    }

    public void setDrag(int drag) {
        dataMap.put("drag", String.valueOf(drag));
    }

    public void setStartTime(long startTime) {
        dataMap.put("startTime", String.valueOf(startTime));
    }

    public void setEndTime(long endTime) {
        dataMap.put("endTime", String.valueOf(endTime));
    }

    /**
     * With stayTime 0, startReqTime 1000 and finishTime 6000, adtt is "5000"; with stayTime 3000
     * it is "3000" whatever the times.
     */
    public void setFinishPlayTime(long finishTime) {
        long adtt = (stayTime > 0) ? stayTime : (finishTime - startReqTime);
        dataMap.put("adtt", String.valueOf(adtt));
    }

    public void setStartReqTime(long startReqTime) {
        this.startReqTime = startReqTime;
    }


    public void setStartFbt() {
        startFbt = System.currentTimeMillis();
    }

    public void setStayTime(long stayTime) {
        this.stayTime = stayTime;
    }

    /**
     * Replaces the whole errorcode entry, including any comma-joined value from updateErrorCode;
     * later updateErrorCode calls or report points overwrite it again.
     */
    public void setErrorCode(ErrorCode code) {
        if (code != null) {
            dataMap.put("errorcode", String.valueOf(code.getCode()));
        }
    }


    public void setErrorCode(String errorCode) {
        if (!TextUtils.isEmpty(errorCode)) {
            dataMap.put("errorcode", errorCode);
        }
    }
    /**
     * Returns null both when errorcode is absent and when it holds a non-String value.
     */
    public String getErrorCode() {
        Object obj = dataMap.get("errorcode");
        if (obj instanceof String) {
            return (String) obj;
        }
        return null;
    }

    /**
     * Duplicates are kept in both the list and the comma-joined oid entry, so adding A twice gives
     * "A,A".
     */
    public void addOid(String oid) {
        oidList.add(oid);
        Object value = dataMap.get("oid");
        if (value != null) {
            dataMap.put("oid", value + SUFFIX + oid);
        } else {
            dataMap.put("oid", oid);
        }
    }

    /**
     * Discards all earlier points and leaves exactly this one.
     */
    public void setReportPoint(ReportPoint reportPoint) {
        reportPoints.clear();
        reportPoints.add(reportPoint);
    }

    /**
     * Updates in place the first stored point with the same key (anchorid when adType is 9, oid
     * otherwise) and otherwise appends; a point with a null oid is ignored.
     */
    public void addReportPoint(ReportPoint reportPoint) {
        if (reportPoint.oid == null) {
            return;
        }
        if (reportPoint.oid.equals("1")) {
            reportPoints.add(reportPoint);
        }
        // Iterates a snapshot of the copy-on-write list, so adding points from another thread
        // cannot break the loop.
        for (ReportPoint point : reportPoints) {
            if (adType == 9) {
                if (point.anchorid != null && point.anchorid.equals(reportPoint.anchorid)) {
                    point.copy(reportPoint);
                    return;
                }
            } else {
                if (point.oid != null && point.oid.equals(reportPoint.oid)) {
                    point.copy(reportPoint);
                    return;
                }
            }
        }
        reportPoints.add(reportPoint);
    }

    public List<ReportPoint> getReportPoints() {
        return reportPoints;
    }

    /**
     * Copies entries with non-empty values; a null key makes Hashtable.put throw, the catch
     * swallows it and the remaining entries are skipped.
     */
    public void setOtherInfo(Map<String, String> otherInfo) {
        if (otherInfo != null) {
            try {
                Iterator it = otherInfo.keySet().iterator();
                String k;
                while (it.hasNext()) {
                    k = (String) it.next();
                    final String v = otherInfo.get(k);
                    if (!TextUtils.isEmpty(v)) {
                        dataMap.put(k, v);
                    }
                }
            } catch (Throwable e) {
            }
        }
    }

    public void setLive(int live) {
        this.live = String.valueOf(live);
    }

    public void setApkState(ApkState apkState) {
        this.apkState = apkState;
    }

    @Override
    public String toString() {
        return toJsonObject().toString();
    }

    /**
     * Builds the report in steps: media item lists into dataMap, flags, report point lists, then a
     * snapshot of dataMap as adStat, plus top-level fields, voices, cache stats and extra params;
     * any exception returns null.
     */
    public JSONObject toJsonObject() {
        try {
            JSONObject json = new JSONObject();
            JSONArray mediaItemsStatArray = null;
            // Index counts every slot, null ones included, so it lines up with currentAdIndex;
            // with currentAdIndex 1 and items s0, s1, s2 only s0 and s1 are used, giving videott
            // "tt0,tt1".
            if (adItemStats != null && adItemStats.length > 0) {
                mediaItemsStatArray = new JSONArray();
                StringBuilder ttBuilder = new StringBuilder();
                StringBuilder ptBuilder = new StringBuilder();
                StringBuilder pvBuilder = new StringBuilder();
                StringBuilder mpBuilder = new StringBuilder();
                StringBuilder vidBuilder = new StringBuilder();
                StringBuilder cdnipBuilder = new StringBuilder();
                int index = 0;
                // only items up to the current ad are reported
                for (AdMediaItemStat stat : adItemStats) {
                    if (stat != null && index <= currentAdIndex) {
                        ttBuilder.append(stat.getVideott()).append(SUFFIX);
                        ptBuilder.append(stat.getVideopt()).append(SUFFIX);
                        pvBuilder.append(stat.getPageViewCost()).append(SUFFIX);
                        // pageloadcost gets 0 for each reported item, keeping its positions
                        // aligned with the other lists.
                        mpBuilder.append(0).append(SUFFIX);
                        vidBuilder.append(stat.getVid()).append(SUFFIX);
                        cdnipBuilder.append(stat.getCdnip()).append(SUFFIX);
                        JSONObject statJson = stat.toJsonObject();
                        if (statJson != null) {
                            mediaItemsStatArray.put(statJson);
                        }
                    }
                    index++;
                }
                // Each builder ends with a trailing comma after the loop, which these checks
                // remove; builders stay empty when no item qualified.
                if (ttBuilder.length() > 0) {
                    ttBuilder.deleteCharAt(ttBuilder.length() - 1);
                }
                if (ptBuilder.length() > 0) {
                    ptBuilder.deleteCharAt(ptBuilder.length() - 1);
                }
                if (pvBuilder.length() > 0) {
                    pvBuilder.deleteCharAt(pvBuilder.length() - 1);
                }
                if (mpBuilder.length() > 0) {
                    mpBuilder.deleteCharAt(mpBuilder.length() - 1);
                }
                if (vidBuilder.length() > 0) {
                    vidBuilder.deleteCharAt(vidBuilder.length() - 1);
                }
                if (cdnipBuilder.length() > 0) {
                    cdnipBuilder.deleteCharAt(cdnipBuilder.length() - 1);
                }
                dataMap.put("videopt", ptBuilder.toString());
                dataMap.put("videott", ttBuilder.toString());
                dataMap.put("pageviewcost", pvBuilder.toString());
                dataMap.put("pageloadcost", mpBuilder.toString());
                dataMap.put("vid", vidBuilder.toString());
                dataMap.put("cdnip", cdnipBuilder.toString());
            }
            // offline, live and adaptor are written on every call, while fullscreen and muted are
            // written only once their setters have run.
            dataMap.put("offline", offline);
            if (!TextUtils.isEmpty(fullscreen)) {
                dataMap.put("fullscreen", fullscreen);
            }
            if (!TextUtils.isEmpty(muted)) {
                dataMap.put("muted", muted);
            }
            dataMap.put("live", live);
            dataMap.put("adaptor", AdConfig.getInstance().getAdaptor());

            // When points exist, oid, errorcode, oid2img and sceneid are rebuilt from them;
            // errorcode keeps one slot per point, but zero oid2img and null anchorid entries are
            // skipped, so points (A,"101",0,null) and (B,null,50,"x") give oid "A,B", errorcode
            // "101,", oid2img "50" and sceneid "x".
            if (reportPoints.size() > 0) {
                StringBuilder oidBuilder = null;
                StringBuilder errorCodeBuilder = null;
                StringBuilder oid2imgBuilder = null;
                StringBuilder anchoridBuilder = null;

                for (ReportPoint reportPoint : reportPoints) {
                    if (oidBuilder == null) {
                        oidBuilder = new StringBuilder();
                    } else {
                        oidBuilder.append(SUFFIX);
                    }
                    oidBuilder.append(reportPoint.oid);

                    if (errorCodeBuilder == null) {
                        errorCodeBuilder = new StringBuilder();
                    } else {
                        errorCodeBuilder.append(SUFFIX);
                    }
                    if (reportPoint.errorCode != null) {
                        errorCodeBuilder.append(reportPoint.errorCode);
                    } else {
                        errorCodeBuilder.append("");
                    }

                    if (reportPoint.oid2img != 0) {
                        if (oid2imgBuilder == null) {
                            oid2imgBuilder = new StringBuilder();
                        } else {
                            oid2imgBuilder.append(SUFFIX);
                        }
                        oid2imgBuilder.append(reportPoint.oid2img);
                    }

                    if (reportPoint.anchorid != null) {
                        if (anchoridBuilder == null) {
                            anchoridBuilder = new StringBuilder();
                        } else {
                            anchoridBuilder.append(SUFFIX);
                        }
                        anchoridBuilder.append(reportPoint.anchorid);
                    }
                }

                if (oidBuilder != null) {
                    dataMap.put("oid", oidBuilder.toString());
                }
                if (errorCodeBuilder != null) {
                    dataMap.put("errorcode", errorCodeBuilder.toString());
                }
                if (oid2imgBuilder != null) {
                    dataMap.put("oid2img", oid2imgBuilder.toString());
                }
                if (anchoridBuilder != null) {
                    dataMap.put("sceneid", anchoridBuilder.toString());
                }
            }

            Map<String, Object> data;
            // Hashtable methods lock on the table itself, so holding that lock keeps other puts
            // out while the copy is made.
            synchronized (dataMap) {
                data = new HashMap<>(dataMap);
            }
            JSONObject adStatJson = new JSONObject(data);

            JSONObject extraJson = new JSONObject();
            if (adSelector.isExist) {
                JSONObject oneJson = new JSONObject();
                oneJson.put("user_select", adSelector.isUserSelect ? "Y" : "N");
                oneJson.put("week_select", adSelector.isWeekSelect ? "Y" : "N");
                oneJson.put("oids", TextUtils.join(",", adSelector.oidList));
                oneJson.put("play_oid", adSelector.playOid);
                extraJson.put("adSelector", oneJson);
            }
            // extra is always present, and is an empty object when no selector exists.
            adStatJson.put("extra", extraJson);

            if (apkState != null) {
                JSONObject apkStateJson = apkState.toJson();
                if (apkStateJson != null) {
                    adStatJson.put("apk_state", apkStateJson);
                }
            }

            if (mediaItemsStatArray != null && mediaItemsStatArray.length() > 0) {
                json.put("mediaItemsStat", mediaItemsStatArray);
            }
            json.put("adStat", adStatJson);

            // Under the org.json put contract, a null dataStr removes the key, so data is left out
            // until setRequestId produces a value.
            json.put("data", dataStr);

            json.put("configversion", AdConfig.getInstance().getVersion());
            json.put("pf", AdCoreSystemUtil.getPf());
            json.put("appversion", "240814");
            json.put("chid", AdCoreSetting.getChid());

            if (voices.size() > 0) {
                JSONArray voiceArray = new JSONArray();
                for (int i = 0; i < voices.size(); i++) {
                    voiceArray.put(voices.get(i).toJson());
                }
                json.put("voice", voiceArray);
            }

            // Cache totals are refreshed from AdVideoCache just before serialization, so the
            // report shows the state at report time.
            if (videoCacheStat != null) {
                videoCacheStat.setTotalNumber(AdVideoCache.getTotalNumber());
                videoCacheStat.setOldestCacheTimestamp(
                        AdVideoCache.getOldestCacheTimestamp());
                json.put("videoCache", videoCacheStat.toJson());
            }

            if (extraParam != null) {
                // The null key is dropped from a copy, which leaves the caller's map unchanged;
                // appExtParam is written only if entries remain.
                Map<String, String> data2 = new HashMap<>(extraParam);
                if (data2.containsKey(null)) {
                    data2.remove(null);
                }
                if (data2.size() > 0) {
                    json.put("appExtParam", new JSONObject(data2));
                }
            }
            return json;
        } catch (Exception e) {
        }
        return null;
    }
}
