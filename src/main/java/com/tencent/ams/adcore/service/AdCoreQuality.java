/*
 * Measures how long an ad landing page takes to load and how long the user then stays on it, and
 * reports those numbers through a Parcel or JSON. Callers are expected to call startLoadLp when
 * loading begins, endLoadLp when it finishes, and exit when the page closes. Each duration is
 * written once, and later calls leave it unchanged.
 */
package com.tencent.ams.adcore.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.ams.adcore.utility.SLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCoreQuality implements Parcelable {
    private static final String TAG = "AdCoreQuality";
    private long adDidShownTime;
    private long lpLoadDuration;
    /**
     * -1 means no stay has been measured yet. exit sets this field only while it is at most 0, so
     * the first measured stay is kept.
     */
    private long lpStayDuration = -1; //落地页停留时长，默认-1
    /**
     * These millisecond timestamps exist only for the subtractions in endLoadLp and exit.
     * writeToParcel skips them, so an instance rebuilt from a Parcel has both at 0 and computes no
     * new durations.
     */
    private transient long startLoadLp;
    private transient long endLoadLp;
    public int index;
    public String reqId;

    public void startLoadLp() {
        startLoadLp = System.currentTimeMillis();
        SLog.d(TAG, "startLoadLp, startLoadLp: " + startLoadLp);
    }

    public void endLoadLp() {
        // Only the first finish after a start is recorded. For example, a start at 1000 and an end
        // at 1800 give 800, and a second call sees 800 > 0 and changes nothing.
        if (lpLoadDuration <= 0 && startLoadLp > 0) {
            endLoadLp = System.currentTimeMillis();
            lpLoadDuration = endLoadLp - startLoadLp;
        }
        SLog.d(TAG, "endLoadLp, startLoadLp: " + startLoadLp + ", endLoadLp: " + endLoadLp + ", lpLoadDuration: " + lpLoadDuration);
    }

    public void exit() {
        // If loading never finished, the time up to exit counts as load time and no stay is
        // recorded. Otherwise the stay runs from the load end, so an end at 1800 and an exit at
        // 5800 give 4000.
        if (endLoadLp == 0 && startLoadLp > 0 && lpLoadDuration == 0) {
            lpLoadDuration = System.currentTimeMillis() - startLoadLp;
        } else if (endLoadLp > 0 && lpStayDuration <= 0) {
            lpStayDuration = System.currentTimeMillis() - endLoadLp;
        }
        SLog.d(TAG, "exit, startLoadLp: " + startLoadLp + ", endLoadLp: " + endLoadLp + ", lpLoadDuration: " +
                lpLoadDuration + ", lpStayDuration: " + lpStayDuration);
    }

    public long getLpLoadDuration() {
        return lpLoadDuration;
    }

    public long getLpStayDuration() {
        return lpStayDuration;
    }

    public long getShownDuration() {
        return lpLoadDuration + lpStayDuration;
    }

    public void setAdDidShownTime(long adDidShownTime) {
        // Takes milliseconds and keeps whole seconds rounded to the nearest value, so 2400 becomes
        // 2 and 2500 becomes 3.
        this.adDidShownTime = Math.round(adDidShownTime / 1000f);
    }

    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("adDidShownTime", adDidShownTime);
        jsonObject.put("lpLoadDuration", lpLoadDuration);
        jsonObject.put("lpStayDuration", lpStayDuration);
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in createFromParcel, because a Parcel carries no
        // field names.
        dest.writeInt(index);
        dest.writeLong(adDidShownTime);
        dest.writeLong(lpLoadDuration);
        dest.writeLong(lpStayDuration);
        dest.writeString(reqId);
    }

    public static final Parcelable.Creator<AdCoreQuality> CREATOR = new Parcelable.Creator<AdCoreQuality>() {
        @Override
        public AdCoreQuality createFromParcel(Parcel source) {
            AdCoreQuality adCoreQuality = new AdCoreQuality();
            adCoreQuality.index = source.readInt();
            adCoreQuality.adDidShownTime = source.readLong();
            adCoreQuality.lpLoadDuration = source.readLong();
            adCoreQuality.lpStayDuration = source.readLong();
            adCoreQuality.reqId = source.readString();
            return adCoreQuality;
        }

        @Override
        public AdCoreQuality[] newArray(int size) {
            return new AdCoreQuality[size];
        }
    };
}
