/*
 * Gathers video cache statistics (individual cache hits, a total count and the oldest cache
 * timestamp) and renders them as one JSONObject. Callers fill it through addCacheHit and the two
 * setters in any order before calling toJson. toJson reads the current state and also asks
 * AdConfig whether the video cache is enabled. Each method defers to a PatchRedirectCenter
 * redirector when one is registered.
 */
package com.tencent.ads.data;

import com.tencent.ads.service.AdConfig;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoCacheStat {
    private int totalNumber;
    private long oldestCacheTimestamp;
    private ArrayList<CacheHit> cacheHitList;

    public VideoCacheStat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22111, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Starts empty, so toJson leaves out cacheHits until addCacheHit has been called.
        cacheHitList = new ArrayList<CacheHit>();
    }

    public void addCacheHit(CacheHit cacheHit) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22111, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, cacheHit);
            return;
        }
        cacheHitList.add(cacheHit);
    }

    public void setOldestCacheTimestamp(long oldestCacheTimestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22111, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, oldestCacheTimestamp);
            return;
        }
        this.oldestCacheTimestamp = oldestCacheTimestamp;
    }

    public void setTotalNumber(int totalNumber) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22111, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, totalNumber);
            return;
        }
        this.totalNumber = totalNumber;
    }

    public JSONObject toJson() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22111, (short) 5);
        if (redirector != null) {
            return (JSONObject) redirector.redirect((short) 5, this);
        }
        JSONObject jo = new JSONObject();

        try {
            JSONArray ja = new JSONArray();

            for (CacheHit cacheHit : cacheHitList) {
                ja.put(cacheHit.toJson());
            }

            // The cacheHits array is added only when it is non-empty, so readers must treat that
            // key as optional.
            if (ja.length() > 0) {
                jo.put("cacheHits", ja);
            }

            // Numbers are written as strings, so a totalNumber of 3 becomes "3". isCacheAvailable
            // is Y or N, taken from AdConfig at the moment of this call.
            JSONObject subJo = new JSONObject();
            subJo.put("totoalNumber", String.valueOf(totalNumber));
            subJo.put("oldestCacheTimestamp",
                    String.valueOf(oldestCacheTimestamp));
            subJo.put("isCacheAvailable",
                    (AdConfig.getInstance().isEnableVideoCache() ? "Y" : "N"));
            jo.put("currentCacheInfo", subJo);
        } catch (JSONException e) {
        }

        // A JSONException stops the filling, and the partly built object is returned rather than
        // an error.
        return jo;
    }
}
