/*
 * Holds the metadata of one downloadable app shown by an ad and builds it from JSON text. fromJson
 * reads only the fields under the "appData" object. clickId, oid and reportUrl are never read from
 * JSON; they are filled later through the setters, as DownloadProxy does after loading. Fields
 * start as empty strings or zero, except reportUrl, which starts null.
 */
package com.tencent.ads.legonative.service;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {
    public String apkId = "";
    public String appId = "";
    public String apkUrl = "";
    public String packageName = "";

    public String name = "";
    public long fileSize = 0;
    public String description = "";
    public String logoUrl = "";
    public int downloadCount = 0;
    public int starCount = 0;

    public int versionCode = 0;
    public String versionName = "";

    public String clickId = "";
    /**
     * Unlike the other strings this starts null, so getReportUrl returns null until setReportUrl
     * is called.
     */
    public String reportUrl;
    public String oid = "";


    /**
     * Parses text such as {"appData":{"name":"X","fileSize":1024}} into an AppInfo with name "X"
     * and fileSize 1024. Keys missing from appData come back from optString as an empty string and
     * from optLong or optInt as zero. The JSONObject constructor throws on text that is not valid
     * JSON.
     */
    public static AppInfo fromJson(String v) {
        try {
            JSONObject object = new JSONObject(v);
            JSONObject appDataObject = object.getJSONObject("appData");

            AppInfo appInfo = new AppInfo();
            // A missing or non-object "appData" value makes getJSONObject throw a JSONException,
            // which the handler below catches.
            appInfo.apkId = appDataObject.optString("apkId");
            appInfo.appId = appDataObject.optString("appId");
            appInfo.apkUrl = appDataObject.optString("apkUrl");
            appInfo.packageName = appDataObject.optString("packageName");

            appInfo.name = appDataObject.optString("name");
            appInfo.fileSize = appDataObject.optLong("fileSize");
            appInfo.description = appDataObject.optString("description");
            appInfo.logoUrl = appDataObject.optString("logoUrl");
            appInfo.downloadCount = appDataObject.optInt("downloadCount");
            appInfo.starCount = appDataObject.optInt("starCount");

            appInfo.versionCode = appDataObject.optInt("versionCode");
            appInfo.versionName = appDataObject.optString("versionName");
            return appInfo;
        } catch (JSONException e) {
            // The exception is only printed, and control then falls through to the null return.
            e.printStackTrace();
        }

        // Reached when the text is not valid JSON or has no "appData" object, so callers must
        // handle a null result.
        return null;
    }

    public AppInfo() {
    }

    /**
     * Fills only the display fields; apkUrl, appId, packageName and the version fields keep their
     * empty or zero defaults, and reportUrl stays null.
     */
    public AppInfo(String name, String description, String logoUrl, int downloadCount, long fileSize) {
        this.name = name;
        this.description = description;
        this.logoUrl = logoUrl;
        this.downloadCount = downloadCount;
        this.fileSize = fileSize;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getAppId() {
        return appId;
    }

    public String getClickId() {
        return clickId;
    }

    public String getDescription() {
        return description;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    public String getOid() {
        return oid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
