/*
 * Records, per video id, when an ad last finished playing, and stores the records in
 * SharedPreferences along with a crash timestamp and a corner-ad flag, all held by a lazily
 * created singleton. getInstance builds the instance and loads every stored string entry by
 * hex-decoding and deserializing it into an AdPlayInfo, kept in a ConcurrentHashMap keyed by video
 * id. updateLastPlayedInfo stamps the current time for a video and rewrites the preferences,
 * keeping only entries newer than the longer of the on-demand and live ad intervals.
 * isLastPlayExpired compares a stored stamp with a window the caller gives. Every method first
 * asks PatchRedirectCenter for a redirector; if one is returned, it delegates to it and skips its
 * own body.
 */
package com.tencent.ads.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.utility.AdIO;
import com.tencent.ads.v2.videoad.VideoAdLogger;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.sp.DefaultSpHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdPlayController {
    private static final String TAG = "AdPlayController";
    private static AdPlayController mAdPlayController;
    /**
     * Static and shared by every instance, but only assigned in initAdPlayedInfo, so getInstance
     * must have run before saveVideoInfo or setCrashTime use it.
     */
    private static SharedPreferences mPreferences;
    /**
     * Name of the preferences file; each video id is a key in it holding an uppercase hex string.
     */
    private static final String adFreeVideoList = "adFreeInterval";
    /**
     * Long entry in the same file; initAdPlayedInfo skips it because its value is not a String.
     */
    private static final String CRASH_TIME = "crash_time";
    /**
     * Milliseconds since the epoch of the last recorded crash; 0 means none, and isNoAdForCrash
     * resets it to 0 once used.
     */
    private long lastCrashTime;
    private String mVid; // 当前的视频id
    private ConcurrentHashMap<String, AdPlayInfo> mConMap;

    //角标信息允许展示, 为true时展示角标，为false时不展示角标，默认为允许展示
    private boolean isCornerAdAllowed;

    static {
        // With no redirector, the singleton starts null, so the first getInstance call creates and
        // loads it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18);
        } else {
            mAdPlayController = null;
        }
    }

    public AdPlayController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Corner ads are allowed until setCornerAdAllowed(false) is called.
        isCornerAdAllowed = true;
    }

    /**
     * Serialized form of one record, written and read field by field by the two private hooks
     * below.
     */
    public static class AdPlayInfo implements Serializable {
        private static final long serialVersionUID = -5125245652847538773L;
        private Date lastPlayedDate;
        private List<AdTickerInfo> tickerInfoList;

        public AdPlayInfo(Date lastPlayedDate, List<AdTickerInfo> tickerInfoList) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22177, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, lastPlayedDate, tickerInfoList);
                return;
            }
            this.lastPlayedDate = lastPlayedDate;
            this.tickerInfoList = tickerInfoList;
        }

        /**
         * Writes the date, then the list; readObject must read them back in the same order.
         */
        private void writeObject(ObjectOutputStream o) throws IOException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22177, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, o);
                return;
            }
            o.writeObject(this.lastPlayedDate);
            o.writeObject(this.tickerInfoList);
        }

        private void readObject(ObjectInputStream o) throws IOException, ClassNotFoundException {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22177, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, o);
                return;
            }
            this.lastPlayedDate = (Date) o.readObject();
            // The list must deserialize as an ArrayList; any other List type fails this cast,
            // which decodePlayInfo turns into null.
            this.tickerInfoList = (ArrayList<AdTickerInfo>) o.readObject();
        }

        public Date getLastPlayedDate() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22177, (short) 2);
            if (redirector != null) {
                return (Date) redirector.redirect((short) 2, this);
            }
            return lastPlayedDate;
        }

        public List<AdTickerInfo> getTickerInfoList() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22177, (short) 3);
            if (redirector != null) {
                return (List<AdTickerInfo>) redirector.redirect((short) 3, this);
            }
            return tickerInfoList;
        }

    }

    /**
     * Reverses encodePalyInfo: every two hex characters become one byte, and the bytes are
     * deserialized as an AdPlayInfo.
     */
    private AdPlayInfo decodePlayInfo(String dataString) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 10);
        if (redirector != null) {
            return (AdPlayInfo) redirector.redirect((short) 10, this, dataString);
        }
        AdPlayInfo adPlayInfo = null;
        InputStream in = null;
        ByteArrayInputStream bais = null;
        try {
            int l = dataString.length();
            // For example, "0AFF" has length 4, gives 2 bytes, 0x0A and 0xFF.
            byte[] b = new byte[l / 2];
            for (int i = 0; i < l; i += 2) {
                b[i / 2] =
                        (byte) ((Character.digit(dataString.charAt(i), 16) << 4) + Character
                                .digit(dataString.charAt(i + 1), 16));
            }
            bais = new ByteArrayInputStream(b);
            in = new ObjectInputStream(bais);
            adPlayInfo = (AdPlayInfo) ((ObjectInputStream) in).readObject();
        } catch (Exception e) {
            // An odd-length string, a failed read or a wrong class all throw and end here, so
            // callers only ever see null for bad data.
            adPlayInfo = null;
        } finally {
            AdIO.close(bais);
            AdIO.close(in);
        }
        return adPlayInfo;
    }

    /**
     * Serializes the record with Java serialization and renders each byte as two uppercase hex
     * digits, so it fits in a String preference.
     */
    private String encodePalyInfo(AdPlayInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this, info);
        }
        if (info == null) {
            return null;
        }
        OutputStream os = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            os = new ObjectOutputStream(baos);
            ((ObjectOutputStream) os).writeObject(info);
        } catch (Exception | StackOverflowError e) {
            // Any failure, including a StackOverflowError from a deeply nested object graph,
            // yields null instead of a partial string.
            return null;
        } finally {
            AdIO.close(os);
            AdIO.close(baos);
        }
        StringBuilder sb = new StringBuilder(2 * baos.toByteArray().length);
        for (byte b : baos.toByteArray()) {
            // Masking makes the byte unsigned: byte -1 becomes 255, giving "ff", and byte 10 gives
            // "a", padded to "0a".
            int v = b & 0xFF;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        // Uppercasing turns "0aff" into "0AFF"; decodePlayInfo accepts either case.
        return sb.toString().toUpperCase();
    }

    /**
     * Synchronized so that concurrent first calls create and load only one instance; the public
     * constructor alone does not load any stored data.
     */
    public synchronized static AdPlayController getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 2);
        if (redirector != null) {
            return (AdPlayController) redirector.redirect((short) 2);
        }
        if (mAdPlayController == null) {
            mAdPlayController = new AdPlayController();
            mAdPlayController.initAdPlayedInfo();
        }
        return mAdPlayController;
    }

    // 获得最长的的视频广告间隔时长，包括直播和点播
    private int getMaxExpDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        int vidDuration = AdConfig.getInstance().getVidPlayInterval();
        int liveVidDuration = AdConfig.getInstance().getLiveVidPlayInterval();
        // For example, 600 seconds on demand and 900 live gives 900, so no record is pruned while
        // either kind may still need it.
        if (vidDuration < liveVidDuration) {
            vidDuration = AdConfig.getInstance().getLiveVidPlayInterval();
        }
        return vidDuration;
    }

    private void initAdPlayedInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        mPreferences = DefaultSpHelper.getSharedPreferences(AdCoreUtils.CONTEXT, adFreeVideoList, Context.MODE_PRIVATE);
        // Defaults to 0 when no crash was ever stored.
        lastCrashTime = mPreferences.getLong(CRASH_TIME, 0);
        mConMap = new ConcurrentHashMap<>();
        Map<String, ?> map = mPreferences.getAll();
        if (map != null) {
            for (Map.Entry<String, ?> entity : map.entrySet()) {
                Object value = entity.getValue();
                // Only String values are decoded, which skips the long crash entry.
                if (value != null && value instanceof String) {
                    AdPlayInfo info = decodePlayInfo((String) value);
                    // Entries that fail to decode or lack a date are left out of memory; they stay
                    // in the file until the next saveVideoInfo rewrites it.
                    if (info != null && info.getLastPlayedDate() != null) {
                        String key = entity.getKey();
                        mConMap.put(key, info);
                    }
                }
            }
        }
    }

    private void saveVideoInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        SharedPreferences.Editor editor = mPreferences.edit();
        // Seconds; every record older than this is pruned.
        int duration = getMaxExpDuration();

        // ConcurrentHashMap iteration tolerates the remove below without throwing.
        for (String key : mConMap.keySet()) {
            AdPlayInfo info = mConMap.get(key);
            if (info == null) {
                continue;
            }
            Date last = info.getLastPlayedDate();
            if (last == null) {
                continue;
            }
            // With duration 900, a record stamped 1000 seconds ago falls at or before the cutoff,
            // so it is expired.
            boolean hasExpired =
                    (last.compareTo(new Date(System.currentTimeMillis() - duration * 1000)) <= 0);
            if (hasExpired) {
                mConMap.remove(key);
            } else {
                // If encoding fails, this is null, and a null putString removes the key.
                String jsonString = encodePalyInfo(info);
                editor.putString(key, jsonString);
            }
        }
        // SharedPreferences applies clear before the puts whatever the call order, so the file
        // ends up holding exactly the unexpired records written above.
        editor.clear();
        editor.apply();
    }

    public AdPlayInfo getLastPlayedInfo(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 4);
        if (redirector != null) {
            return (AdPlayInfo) redirector.redirect((short) 4, this, vid);
        }
        // Null when the instance was built without getInstance.
        if (mConMap == null) {
            return null;
        }
        return mConMap.get(vid);
    }

    /**
     * durationSeconds is the window the caller chooses; it is not tied to getMaxExpDuration.
     */
    public boolean isLastPlayExpired(String vid, int durationSeconds) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, vid, durationSeconds);
        }
        AdPlayInfo info = getLastPlayedInfo(vid);
        if (info == null) {
            // A video with no record counts as not expired.
            return false;
        }
        // With durationSeconds 300, a stamp 301 seconds old is at or before the cutoff, so the
        // result is true.
        boolean hasExpired = (info.getLastPlayedDate()
                .compareTo(new Date(System.currentTimeMillis() - durationSeconds * 1000)) <= 0);
        return hasExpired;
    }

    public void updateLastPlayedInfo(String vid, List<AdTickerInfo> tickerList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, vid, tickerList);
            return;
        }
        // A null or empty id is ignored, so nothing is stored or saved.
        if (vid != null && vid.isEmpty() == false) {
            if (mConMap == null) {
                mConMap = new ConcurrentHashMap<>();
            }
            Date lastPlayedDate = new Date(System.currentTimeMillis());
            mConMap.put(vid, new AdPlayInfo(lastPlayedDate, tickerList));
            VideoAdLogger.uploadLog(vid, "记录贴片广告【单篇】完播时间戳：" + lastPlayedDate);
            // Each update rewrites the whole preferences file and prunes expired records.
            saveVideoInfo();
        }
    }

    public void setCrashTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Kept in memory for isNoAdForCrash and also persisted for the next launch.
        lastCrashTime = System.currentTimeMillis();
        setCrashTime(lastCrashTime);
    }

    public boolean isNoAdForCrash() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        long delta = System.currentTimeMillis() - lastCrashTime;
        // The delta must be positive and within the configured interval: with an interval of 60, a
        // crash 30 seconds ago qualifies, and with no crash recorded the delta is the whole time
        // since the epoch.
        if (delta > 0 && delta <= AdConfig.getInstance().getCrashPlayInterval() * 1000L) {
            // Clearing the stamp makes this return true only once for each recorded crash.
            lastCrashTime = 0;
            setCrashTime(0);
            return true;
        }
        return false;
    }

    public void setCrashTime(long time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, time);
            return;
        }
        try {
            // commit writes synchronously; any Throwable, including a null mPreferences before
            // getInstance, is swallowed, so the stamp may silently not persist.
            mPreferences.edit().putLong(CRASH_TIME, time).commit();
        } catch (Throwable t) {
        }
    }

    public void setVid(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, vid);
            return;
        }
        // Plain holder; nothing else in this class reads it.
        mVid = vid;
    }

    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return mVid;
    }

    /**
     * 设置角标广告是否允许展示
     */
    public void setCornerAdAllowed(boolean isAllowed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, isAllowed);
            return;
        }
        isCornerAdAllowed = isAllowed;
    }

    /**
     * 判断角标广告是否允许展示, 默认为true
     */
    public boolean isCornerAdAllowed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22006, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        return isCornerAdAllowed;
    }
}
