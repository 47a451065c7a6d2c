/*
 * Plain data holder for one pendant: web-pendant fields (id, type, version, min and max update
 * durations, meta, visibility, URL and data) plus a picture-tab group of cover, redirect,
 * visibility, timing and count fields; toString is its only logic.
 */
package com.tencent.ilive.pendantcomponent_interface.model;

public class PendantBean {
    /** pendantVisible / picVisible value of a hidden pendant (1 shows it). */
    public static final int UNVISIBLE = 0;

    public long pendantViewId;
    public long pendantType;
    public String pendantVersion;
    public long minUpdateDuration;
    public long maxUpdateDuration;
    public String meta;
    public long pendantVisible;
    public String webPendantUrl;
    public String webPendantData;
    /**
     * Starts as an empty string rather than null, so it is the only String field that is non-null
     * on a new instance.
     */
    public String pendantPid = "";

    //图文tab
    public String picPendantCoverUrl;
    public String picPendantRedirectUrl;
    /**
     * Kept as an int while pendantVisible is a long, so comparisons against UNVISIBLE work on both
     * types.
     */
    public int picVisible;
    public long picShowTime;
    public long picStartTs;
    public long picEndTs;
    public long picServerTs;
    public long picShowNumber;
    public long picActionLimit;

    @Override
    public String toString() {
        // Lists every field for debugging; webPendantUrl appears twice, first under the label
        // actUrl, and numeric values are wrapped in single quotes like the strings.
        return "PendantBean{" +
                "actUrl='" + webPendantUrl + '\'' +
                ", pendantViewId='" + pendantViewId + '\'' +
                ", pendantType='" + pendantType + '\'' +
                ", pendantVersion='" + pendantVersion + '\'' +
                ", minUpdateDuration='" + minUpdateDuration + '\'' +
                ", maxUpdateDuration='" + maxUpdateDuration + '\'' +
                ", meta='" + meta + '\'' +
                ", pendantVisible='" + pendantVisible + '\'' +
                ", webPendantUrl='" + webPendantUrl + '\'' +
                ", webPendantData='" + webPendantData + '\'' +
                ", pendantPid='" + pendantPid + '\'' +
                ", picPendantCoverUrl='" + picPendantCoverUrl + '\'' +
                ", picPendantRedirectUrl='" + picPendantRedirectUrl + '\'' +
                ", picVisible='" + picVisible + '\'' +
                ", picShowTime='" + picShowTime + '\'' +
                ", picStartTs='" + picStartTs + '\'' +
                ", picEndTs='" + picEndTs + '\'' +
                ", picServerTs='" + picServerTs + '\'' +
                ", picShowNumber='" + picShowNumber + '\'' +
                ", picActionLimit='" + picActionLimit + '\'' +
                '}';
    }
}
