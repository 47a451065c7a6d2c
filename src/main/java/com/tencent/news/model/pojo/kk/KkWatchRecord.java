/*
 * Records one watch entry for a video: cid and vid, a start time, a date, a play source and a
 * completion flag, stored through Java serialization. toString renders only cid, vid, strTime and
 * recordId as a JSON string, so uiDate, playFrom and isComplete are left out of that text.
 */
package com.tencent.news.model.pojo.kk;

import com.tencent.news.utils.SLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class KkWatchRecord implements Serializable {
    public String recordId;

    public String cid;
    public String vid;
    public long strTime;
    public long uiDate;
    public int playFrom;

    public boolean isComplete;

    /**
     * The string fields start empty rather than null, so toString keeps every key, because
     * JSONObject.put drops a key whose value is null.
     */
    public KkWatchRecord() {
        recordId = "";
        cid = "";
        vid = "";
        strTime = 0;
        isComplete = false;
    }

    public String getCid() {
        return cid;
    }

    public int getPlayFrom() {
        return playFrom;
    }

    public long getStrTime() {
        return strTime;
    }

    public long getUiDate() {
        return uiDate;
    }

    public String getVid() {
        return vid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPlayFrom(int playFrom) {
        this.playFrom = playFrom;
    }

    public void setStrTime(long n) {
        strTime = n;
    }

    public void setUiDate(long uiDate) {
        this.uiDate = uiDate;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cid", cid);
            jsonObject.put("vid", vid);
            jsonObject.put("strTime", strTime);
            jsonObject.put("recordId", recordId);
        } catch (JSONException e) {
            SLog.e(e);
        }
        return jsonObject.toString();
    }
}
