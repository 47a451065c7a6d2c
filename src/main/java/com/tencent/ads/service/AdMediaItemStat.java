/*
 * Collects statistics for one ad media item: vid, oid, cdnip, videott, videopt, and a list of
 * AdCoreQuality records. Records are added through addItem. getPageViewCost totals them, and
 * toJsonObject serializes the identifying fields together with the records.
 */
package com.tencent.ads.service;

import com.tencent.ams.adcore.service.AdCoreQuality;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdMediaItemStat {
    private String vid;
    private long oid;
    private String cdnip;
    private long videott;
    private long videopt;
    private ArrayList<AdCoreQuality> mAQualities;

    public AdMediaItemStat(String vid, long oid, String cdnip) {
        mAQualities = new ArrayList<AdCoreQuality>();
        this.vid = vid;
        this.oid = oid;
        this.cdnip = cdnip;
    }

    /**
     * Null records are dropped, so the list only grows with real entries.
     */
    public void addItem(AdCoreQuality item) {
        if(item != null) {
            mAQualities.add(item);
        }
    }

    public String getCdnip() {
        return cdnip;
    }

    public long getOid() {
        return oid;
    }

    /**
     * Sums getShownDuration over all records. For example, records of 1200 and 800 give 2000, and
     * an empty list gives 0.
     */
    public long getPageViewCost() {
        long cost = 0;
        for(AdCoreQuality item : mAQualities) {
            if(item != null) {
                cost = cost + item.getShownDuration();
            }
        }
        return cost;
    }

    public String getVid() {
        return vid;
    }

    public long getVideopt() {
        return videopt;
    }

    public long getVideott() {
        return videott;
    }

    public void setCdnip(String cdnip) {
        this.cdnip = cdnip;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideopt(long videopt) {
        this.videopt = videopt;
    }

    public void setVideott(long videott) {
        this.videott = videott;
    }

    /**
     * videott and videopt are not written. landingStats appears only when at least one record
     * exists. With org.json, a null vid or cdnip leaves that key out.
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonO = new JSONObject();
        jsonO.put("vid", vid);
        jsonO.put("oid", oid);
        jsonO.put("cdnip", cdnip);

        JSONArray landingStats = new JSONArray();
        for(AdCoreQuality st : mAQualities) {
            if (st != null) {
                landingStats.put(st.toJsonObject());
            }
        }
        if(landingStats.length() > 0) {
            jsonO.put("landingStats", landingStats);
        }
        return jsonO;
    }

    @Override
    public String toString() {
        // The record list's own toString follows the '#' separator.
        return "vid=" + vid + ",oid=" + oid + ",cdnip=" + cdnip + "#"
                + mAQualities;
    }
}
