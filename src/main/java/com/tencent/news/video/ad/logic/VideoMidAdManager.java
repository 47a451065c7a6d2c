/*
 * Chooses which mid-roll ad to show while a video plays. setVideoParams parses the ad info string
 * into ads grouped by position. onProgress converts played milliseconds to whole seconds and
 * detaches the current ad once that second leaves its window. It then attaches the first ad for
 * the current position whose window covers the second, and notifies the MidAdListener of each
 * change. The nested MidAdFrequencyRecord singleton persists daily exposure and close counts in
 * shared preferences. Both ad lookups check these counts against two caps, so once either cap is
 * reached no new ad is found.
 */
package com.tencent.news.video.ad.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoParams;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.DateUtils2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.video.ad.VideoAdController;
import com.tencent.news.video.ad.VideoAdController.MidAdListener;
import com.tencent.news.video.ad.config.VideoAdPosition;
import com.tencent.news.video.ad.config.VideoMidAd;
import com.tencent.news.video.ad.config.VideoMidAdInfo;
import com.tencent.news.video.videoprogress.PlayProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manages mid-roll video ads by play time and position, limited by daily exposure and close counts.
 */
public class VideoMidAdManager implements PlayProgressListener, VideoAdController {

    /**
     * Daily caps, read once at class load with 20 and 2 as fallback values.
     */
    public static final int MAX_EXPOSURE_COUNT;
    public static final int MAX_CLOSE_COUNT;

    @Nullable public MidAdListener listener;

    /**
     * Ads are kept in insertion order, so when windows overlap findAdAtTime returns the earliest
     * added one.
     */
    public Map<String, List<VideoMidAd>> adsByPosition;
    @VideoAdPosition public String position;

    /**
     * The last second seen in onProgress, reused by setAdPosition to pick a replacement ad.
     */
    public long currentSecond;
    public VideoMidAd currentAd;
    static {

        MAX_EXPOSURE_COUNT = RemoteValueConfig.getRemoteInt("android_video_mid_ad_exposure_count", 20);
        MAX_CLOSE_COUNT = RemoteValueConfig.getRemoteInt("android_video_mid_ad_close_count", 2);
    }
    /**
     * Created on the first getInstance call and then shared; recordTime marks the day the counts
     * belong to.
     */
    public static class MidAdFrequencyRecord {

        public static MidAdFrequencyRecord instance;

        public static MidAdFrequencyRecord getInstance() {
            if (instance == null) {
                instance = new MidAdFrequencyRecord();
            }

            return instance;
        }

        public long recordTime = -1;
        public int exposureCount;
        public int closeCount;
        /**
         * Keys built from channel plus item exposure key that have already been counted; unlike
         * the counts, they are never written to preferences.
         */
        public Set<String> exposedKeys;
        public static SharedPreferences getPrefs() {
            return AppUtil.getSharedPreferences("sp_video_mid_ad", Context.MODE_PRIVATE);
        }

        public MidAdFrequencyRecord() {
            exposedKeys = new HashSet<>();
            // The stored counts are loaded only when the stored time falls on today; otherwise
            // clearRecord rewrites all three values with the current time.
            recordTime = getPrefs().getLong("record_time", 0);
            if (isRecordForToday()) {
                exposureCount = getPrefs().getInt("exposure_count", 0);
                closeCount = getPrefs().getInt("close_count", 0);
            } else {
                clearRecord();
            }
        }

        public static boolean isRecordedToday(MidAdFrequencyRecord record) {
            return record.isRecordForToday();
        }

        public static void resetRecord(MidAdFrequencyRecord record) {
            record.clearRecord();
        }

        public static int getExposureCount(MidAdFrequencyRecord record) {
            return record.exposureCount;
        }

        public static int getCloseCount(MidAdFrequencyRecord record) {
            return record.closeCount;
        }

        public final boolean isRecordForToday() {
            // The counts belong to today only when daysBetween returns 0 for recordTime and now.
            return DateUtils2.daysBetween(recordTime, System.currentTimeMillis()) == 0;
        }

        public final void clearRecord() {
            exposureCount = 0;
            closeCount = 0;
            recordTime = System.currentTimeMillis();

            SharedPreferences.Editor editor = getPrefs().edit();
            editor.putInt("exposure_count", exposureCount);
            editor.putInt("close_count", closeCount);
            editor.putLong("record_time", recordTime);
            PrefsHelper.applyEditor(editor);
        }

        public void recordExposure(VideoMidAd videoMidAd, Item item, String channelKey) {
            if (videoMidAd == null) {
                return;
            }

            // Out-of-box ads count once per channel and item: a repeat returns here before any
            // counting or reporting.
            if ("out_box".equals(videoMidAd.position) && item != null) {
                if (isExposed(item, channelKey)) return;
                markExposed(item, channelKey);
            }

            SharedPreferences.Editor editor = getPrefs().edit();
            if (isRecordForToday()) {
                exposureCount++;
                editor.putInt("exposure_count", exposureCount);
            } else {
                exposureCount = 1;
                closeCount = 0;
                recordTime = System.currentTimeMillis();

                editor.putInt("exposure_count", exposureCount);
                editor.putInt("close_count", closeCount);
                editor.putLong("record_time", recordTime);
            }
            PrefsHelper.applyEditor(editor);

            String value = GsonProvider2.getGson().toJson(videoMidAd);

            // 视频广告曝光上报
            new ReportBuilder("boss_news_videoAD_action").withListData(item).put2("chlid", channelKey).put2("adType", "videoAdExposure").put2("adInfo", value).report();
        }

        public final void markExposed(Item item, String channelKey) {
            if (item == null) {
                return;
            }
            // A null channel becomes empty, so channel "news" with exposure key "abc" gives
            // "newsabc".
            String key = StringUtil.nullToEmpty(channelKey) + item.getExposureKey();
            exposedKeys.add(key);
        }

        public final boolean isExposed(Item item, String channelKey) {
            if (item == null) return false;
            String key = StringUtil.nullToEmpty(channelKey) + item.getExposureKey();
            return exposedKeys.contains(key);
        }

        /**
         * Mirrors recordExposure but has no exposedKeys check, so every call adds one close.
         */
        public void recordClose(VideoMidAd videoMidAd, Item item, String channelKey) {
            SharedPreferences.Editor editor = getPrefs().edit();
            if (isRecordForToday()) {
                closeCount++;
                editor.putInt("close_count", closeCount);
            } else {                   // first ad or has new day

                // This close becomes the first of the new day, and exposures restart at 0.
                exposureCount = 0;
                closeCount = 1;
                recordTime = System.currentTimeMillis();

                editor.putInt("exposure_count", exposureCount);
                editor.putInt("close_count", closeCount);
                editor.putLong("record_time", recordTime);
            }
            PrefsHelper.applyEditor(editor);

            String value = GsonProvider2.getGson().toJson(videoMidAd);

            // 视频广告关闭上报
            new ReportBuilder("boss_news_videoAD_action").withListData(item).put2("chlid", channelKey).put2("adType", "videoAdCloseClick").put2("adInfo", value).report();
        }
    }

    public VideoMidAdManager() {
        adsByPosition = new HashMap<>();
    }

    @Override
    @Nullable
    public PlayProgressListener getProgressController() {
        return this;
    }

    @Override
    public void setMidAdListener(@Nullable MidAdListener midAdListener) {
        this.listener = midAdListener;
    }

    @Override
    public void setVideoParams(@Nullable VideoParams videoParams) {
        // Resetting first ensures ads from the previous video do not linger when the new params
        // carry no ad info.
        reset();
        if (videoParams == null || TextUtils.isEmpty(videoParams.getVideoMidAdInfo())) {
            return;
        }

        VideoMidAdInfo midAdInfo = VideoMidAdInfo.create(videoParams.getVideoMidAdInfo());
        if (midAdInfo == null) return;

        List<VideoMidAd> ads = midAdInfo.getAdList();
        if (CollectionUtils.isEmpty(ads)) return;

        for (VideoMidAd ad : ads) {
            // Null ads and ads whose isLegal returns false are skipped.
            if (ad == null || !ad.isLegal()) continue;
            addAd(ad);
        }
    }

    @Override
    public void setAdPosition(@VideoAdPosition String position) {
        // Setting the position for the first time, from null, is not treated as a change, so no
        // swap happens then.
        boolean isAdPositionChanged = this.position != null && !this.position.equals(position);
        this.position = position;
        // The swap happens only when the current ad belongs to another position; an ad that
        // already matches stays attached.
        if (isAdPositionChanged && this.currentAd != null && !this.currentAd.position.equals(position)) {
            // position changed. remove current ad
            detachAd(currentAd);
            currentAd = null;
            // check next ad
            setCurrentAd(findAdAtTime(currentSecond));
        }
    }

    public final void addAd(VideoMidAd ad) {
        String position = ad.position;
        List<VideoMidAd> arr = adsByPosition.get(position);
        if (arr == null) {
            arr = new ArrayList<>();
            adsByPosition.put(position, arr);
        }

        arr.add(ad);
    }

    @Override
    public void release() {
        reset();
        listener = null;
    }

    public void reset() {
        currentSecond = 0;
        currentAd = null;
        // With the map empty, findAdAtTime returns null until setVideoParams adds ads again.
        adsByPosition.clear();
    }

    @Override
    public void onPlayTime(long current) {
        // Both onPlayTime overloads defer to the interface defaults; only onProgress drives ad
        // selection.
        PlayProgressListener.super.onPlayTime(current);
    }

    @Override
    public void onPlayTime(long current, long duration) {
        PlayProgressListener.super.onPlayTime(current, duration);
    }

    @Override
    public void onProgress(long playedMs, long durationMs, int percent) {

        // Integer division truncates, so 12,999 ms gives second 12. An ad with begin_time 10 and
        // end_time 13 is active at 12 but not at 13.
        currentSecond = playedMs / 1000;
        // The expired ad is detached first, so it is removed even when no other ad becomes active.
        if (currentAd != null && !isAdActiveAt(currentAd, currentSecond)) {
            detachAd(currentAd);
            currentAd = null;
        }

        VideoMidAd ad = findAdAtTime(currentSecond);
        if (ad != null) {
            setCurrentAd(ad);
        }
    }

    public final void setCurrentAd(VideoMidAd ad) {
        // Returning early on the same ad keeps the listener from being re-attached on every
        // progress tick.
        if (currentAd == ad) return;

        // detachAd ignores a null ad, so the first attach needs no special case.
        detachAd(currentAd);
        currentAd = ad;
        if (listener != null && ad != null) {
            listener.attachMidAd(ad);
        }
    }

    public final void detachAd(VideoMidAd ad) {
        if (listener != null && ad != null) {
            listener.detachMidAd(ad);
        }
    }


    public final VideoMidAd findAdAtTime(long currentSecond) {
        // Because the gate sits here, reaching a cap stops new ads from attaching, while an ad
        // already attached stays until its window ends.
        if (!isFrequencyAllowed()) return null;

        List<VideoMidAd> list = adsByPosition.get(position);
        if (CollectionUtils.isEmpty(list)) return null;

        for (VideoMidAd ad : list) {
            if (isAdActiveAt(ad, currentSecond)) {
                return ad;
            }
        }

        return null;
    }

    public final boolean isAdActiveAt(VideoMidAd ad, long currentSecond) {
        // The window is half-open: begin_time is inclusive and end_time is exclusive.
        return ad != null && currentSecond >= ad.begin_time && currentSecond < ad.end_time;
    }

    @Nullable
    public static VideoMidAd findOutBoxAd(Item item) {
        // Works on an item's own ad info string rather than on the manager's state, and returns
        // the first legal ad for which isOutBox is true, under the same daily caps.
        if (item == null || TextUtils.isEmpty(item.getStrAdInfo()) || !isFrequencyAllowed())
            return null;

        VideoMidAdInfo adInfo = VideoMidAdInfo.create(item.getStrAdInfo());
        if (adInfo == null || CollectionUtils.isEmpty(adInfo.getAdList())) return null;


        for (VideoMidAd ad : adInfo.getAdList()) {
            if (ad == null || !ad.isLegal()) continue;
            if (ad.isOutBox()) return ad;
        }

        return null;
    }

    public static boolean isFrequencyAllowed() {
        MidAdFrequencyRecord record = MidAdFrequencyRecord.getInstance();
        // A record from an earlier day is reset before comparing, so yesterday's counts never
        // block today. With a close cap of 2, two closes today block every further ad until the
        // day changes.
        if (!MidAdFrequencyRecord.isRecordedToday(record)) {
            MidAdFrequencyRecord.resetRecord(record);
        }

        return MidAdFrequencyRecord.getExposureCount(record) < MAX_EXPOSURE_COUNT && MidAdFrequencyRecord.getCloseCount(record) < MAX_CLOSE_COUNT;
    }
}
