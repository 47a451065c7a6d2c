/*
 * Holds the state of one app download or install task: source and report URLs, package identity,
 * progress, speed, flags and a free-form extra-data map. The class is Serializable, but parentInfo
 * is transient, so it is left out. Every constructor and method first checks PatchRedirectCenter
 * for a redirector and, if one exists, delegates to it and skips the local body. Equality and
 * hashing use appId alone, and generateListenerKey builds a key from url, channel and seq. The
 * extraData helpers create the map on demand and treat an empty stored value as absent when
 * reading.
 */
package com.tencent.news.tad.common.fodder;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.gson.util.TextUtil;
import com.tencent.news.tad.common.constants.ApkStateNames;
import com.tencent.news.utils.text.UrlUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ApkInfo implements Serializable {
    /**
     * Values for actFrom; they are plain ints and nothing in this class checks actFrom against
     * them.
     */
    public static final int ACT_FROM_BANNER = 6;
    public static final int ACT_FROM_CANVAS = 3;
    public static final int ACT_FROM_H5 = 0;
    public static final int ACT_FROM_HIPPY = 4;
    public static final int ACT_FROM_LIST = 1;
    public static final int ACT_FROM_NOTIFICATION = 2;
    public static final int ACT_FROM_REMIND = 5;
    /**
     * Values for downloadFrom; the full constructor always sets 0, the same value as
     * DOWNLOAD_FROM_LIST.
     */
    public static final int DOWNLOAD_FROM_AD_H5 = 1;
    public static final int DOWNLOAD_FROM_LIST = 0;
    public static final int DOWNLOAD_FROM_OTHER_H5 = 2;
    public static final int DOWNLOAD_FROM_RESERVATION = 3;
    /**
     * Values for downloadType, which only the full constructor sets here.
     */
    public static final int DOWNLOAD_TYPE_HALEI = 1;
    public static final int DOWNLOAD_TYPE_NEW_HALLEY = 2;
    public static final int DOWNLOAD_TYPE_NORMAL = 0;
    /**
     * String codes, unlike the int constants around them.
     */
    public static final String FILE_TYPE_APK = "0";
    public static final String FILE_TYPE_RESOURCE = "1";
    public static final int RESERVATION = 4;
    /**
     * Values for startFrom.
     */
    public static final int START_FROM_H5 = 1;
    public static final int START_FROM_LIST = 0;
    public int actFrom;
    public int averageSpeed;
    public boolean canDownloadWithoutWifi;
    public String channel;
    public long costTime;
    public String description;
    public String displaySpeed;
    public boolean hasExposured;
    public String iconUrlB;
    public long lastUpdateTime;
    public int realTimeSpeed;
    public String scheme;
    public float score;
    public int seq;
    public int startFrom;
    public String md5;
    /**
     * Starts at -1 in every constructor unless the full one supplies a value; getProgressPercent
     * divides it by fileSize.
     */
    public long progress;
    public long lastProgress;
    public boolean autoInstall;
    public int reportType;
    public String reportUrl;
    /**
     * Child infos, with parentInfo linking back; because parentInfo is transient, it is null after
     * deserialization.
     */
    public ArrayList<ApkInfo> subInfoList;
    public transient ApkInfo parentInfo;
    /**
     * Every constructor creates an empty map, but the full constructor then replaces it with the
     * caller's map, which may be null.
     */
    public Map<String, String> extraData;
    public String url;
    public int state;
    public String oid;
    public String packageName;
    public String name;
    public String iconUrl;
    public String savePath;
    public long fileSize;
    public int packageVersion;
    public String appId;
    public boolean isWaitWifiTask;
    public int downloadType;
    public String editorIntro;
    public int downloadFrom;
    public int hasDoubleConfirmBeforeDownload;

    /**
     * Integer percentage in long arithmetic, truncated toward zero: progress 512 of fileSize 2048
     * gives 51200/2048 = 25, so "25%".
     */
    private String getProgressPercent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        // A zero or negative size returns early, which avoids dividing by zero while the size is
        // still unknown.
        if (this.fileSize <= 0) {
            return "0%";
        }
        return ((this.progress * 100) / this.fileSize) + "%";
    }

    @Override
    public boolean equals(Object o) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, this, o)).booleanValue();
        }
        // The same reference is equal even when appId is empty.
        if (this == o) {
            return true;
        }
        // Needs an exact class match, so a subclass instance never equals an ApkInfo; after that
        // only appId is compared.
        if (o != null && getClass() == o.getClass()) {
            ApkInfo info = (ApkInfo) o;
            // Two infos without an app id are never considered equal
            if (!TextUtils.isEmpty(this.appId)) {
                return this.appId.equals(info.appId);
            }
        }
        return false;
    }

    public String generateListenerKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        // A null or empty url gives "", so all such infos share one key.
        if (TextUtils.isEmpty(this.url)) {
            return "";
        }
        // Null parts print as "null": url "u", channel null and seq 2 give "u;null;2".
        return this.url + ";" + this.channel + ";" + this.seq;
    }

    public String getClickId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        // Uses click_id from reportUrl and falls back to the qz_dgt parameter of url only when
        // that is empty.
        String query = UrlUtils.getQueryParam(this.reportUrl, "click_id");
        return TextUtil.isEmpty(query) ? UrlUtils.getQueryParam(this.url, "qz_dgt") : query;
    }

    public String getSign() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        // Joined without a separator: packageName "a.b" with version 12 gives "a.b12", and a null
        // packageName gives "null12".
        return this.packageName + this.packageVersion;
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 7);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 7, this)).intValue();
        }
        // Hashes only appId to stay consistent with equals, so infos with the same appId land in
        // the same bucket.
        return Objects.hash(this.appId);
    }

    @Nullable
    public String safeGetExtraData(String key, String defaultValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this, key, defaultValue);
        } else if (this.extraData == null || TextUtil.isEmpty(this.extraData.get(key))) {
            return defaultValue;
        } else {
            return this.extraData.get(key);
        }
    }

    public void safePutExtraData(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, key, value);
            return;
        }
        // Rebuilds the map if it is null, which can happen after the full constructor is given a
        // null map.
        if (this.extraData == null) {
            this.extraData = new HashMap<>();
        }
        this.extraData.put(key, value);
    }

    public void safeRemoveExtraData(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, key);
        } else if (this.extraData != null) {
            this.extraData.remove(key);
        }
    }

    public String simpleLog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // A one-line status summary: state name, percent from getProgressPercent, displaySpeed
        // (possibly null), then name, package and url.
        return "[" + ApkStateNames.stateToString(this.state) + "] (" + getProgressPercent() + " " + this.displaySpeed + ") " + this.name + " " + this.packageName + ", " + this.url;
    }

    @Override
    @NonNull
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return "ApkInfo{name='" + this.name + '\'' + ", state='" + this.state + '\'' + ", packageName='" + this.packageName + '\'' + ", packageVersion=" + this.packageVersion + ", appId='" + this.appId + '\'' + ", fileSize=" + this.fileSize + ", oid='" + this.oid + '\'' + ", md5='" + this.md5 + '\'' + ", savePath='" + this.savePath + '\'' + ", url='" + this.url + '\'' + ", actFrom=" + this.actFrom + '}';
    }

    public ApkInfo(String url, int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, url, state);
            return;
        }
        // Defaults shared by every constructor: empty md5 and reportUrl, progress and lastProgress
        // of -1, auto-install on, and a new list and map.
        this.md5 = "";
        this.progress = -1;
        this.lastProgress = -1;
        this.autoInstall = true;
        this.reportType = 0;
        this.reportUrl = "";
        this.subInfoList = new ArrayList<>();
        this.parentInfo = null;
        this.extraData = new HashMap<>();
        // Only url and state are set beyond the defaults; oid, packageName and the other fields
        // stay null or zero.
        this.url = url;
        this.state = state;
    }

    public ApkInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.md5 = "";
        this.progress = -1;
        this.lastProgress = -1;
        this.autoInstall = true;
        this.reportType = 0;
        this.reportUrl = "";
        this.subInfoList = new ArrayList<>();
        this.parentInfo = null;
        this.extraData = new HashMap<>();
    }

    public ApkInfo(String url, String oid, String packageName, int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, url, oid, packageName, Integer.valueOf(state));
            return;
        }
        this.md5 = "";
        this.progress = -1;
        this.lastProgress = -1;
        this.autoInstall = true;
        this.reportType = 0;
        this.reportUrl = "";
        this.subInfoList = new ArrayList<>();
        this.parentInfo = null;
        this.extraData = new HashMap<>();
        // The same defaults as the other constructors, plus url, oid, packageName and state.
        this.url = url;
        this.oid = oid;
        this.packageName = packageName;
        this.state = state;
    }

    public ApkInfo(String url, String name, String iconUrl, String oid, long progress, String savePath, long fileSize, String packageName, int packageVersion, int reportType, String reportUrl, String md5, String appId, boolean isWaitWifiTask, int downloadType, String editorIntro, Map<String, String> extraData, int hasDoubleConfirmBeforeDownload) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24799, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, url, name, iconUrl, oid, Long.valueOf(progress), savePath, Long.valueOf(fileSize), packageName, Integer.valueOf(packageVersion), Integer.valueOf(reportType), reportUrl, md5, appId, Boolean.valueOf(isWaitWifiTask), Integer.valueOf(downloadType), editorIntro, extraData, Integer.valueOf(hasDoubleConfirmBeforeDownload));
            return;
        }
        // Defaults are assigned first and then overwritten by the arguments below; progress,
        // reportType, reportUrl, md5 and extraData all get replaced.
        this.md5 = "";
        this.progress = -1;
        this.lastProgress = -1;
        this.autoInstall = true;
        this.reportType = 0;
        this.reportUrl = "";
        this.subInfoList = new ArrayList<>();
        this.parentInfo = null;
        this.extraData = new HashMap<>();
        this.url = url;
        this.name = name;
        this.iconUrl = iconUrl;
        this.oid = oid;
        this.progress = progress;
        this.savePath = savePath;
        this.fileSize = fileSize;
        this.packageName = packageName;
        this.packageVersion = packageVersion;
        this.reportType = reportType;
        this.reportUrl = reportUrl;
        this.md5 = md5;
        this.appId = appId;
        this.isWaitWifiTask = isWaitWifiTask;
        this.downloadType = downloadType;
        this.editorIntro = editorIntro;
        // Not taken from a parameter, so every info built here starts with downloadFrom 0.
        this.downloadFrom = 0;
        // Stores the caller's map by reference, replacing the one created above; a null here is
        // handled by the safe extra-data helpers.
        this.extraData = extraData;
        this.hasDoubleConfirmBeforeDownload = hasDoubleConfirmBeforeDownload;
    }
}
