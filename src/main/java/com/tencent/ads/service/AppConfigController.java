/*
 * Keeps per-device ad playback state in two SharedPreferences stores: one holds a daily played-ad
 * counter, the last play time and the time ad selection was turned off, the other maps each ad pid
 * to the millisecond time it last played. getInstance builds one shared instance and runs init,
 * which opens both stores and drops pid entries older than a day. The other methods need init to
 * have run, because the preference fields stay null until then. Each method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands the call to it and skips its
 * own body.
 */
package com.tencent.ads.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ads.utility.Utils;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.sp.DefaultSpHelper;

import java.util.Map;

public class AppConfigController {

    /**
     * Lazily created shared instance; the static initializer sets it to null unless a redirector
     * takes that step.
     */
    private static AppConfigController mAppConfigController;

    private static final String AppConfiguration = "ads.service.AppConfiguration";

    private SharedPreferences mAppPreferences;

    private static final String PlayedAdList = "ads.service.PlayedAdList";
    private SharedPreferences mPlayedAdPreferences;

    /**
     * One day in milliseconds (86,400,000); updatePlayedAd drops played-pid entries older than
     * this.
     */
    private static final long MAX_UPDATE_PERIOD = 24 * 60 * 60 * 1000;

    private static final String PARAM_AD_PLAYED_AMOUNT = "ad_played_amount";
    private static final String PARAM_AD_PLAYED_LAST_TIME = "ad_played_last_time";
    private static final String PARAM_ADSELECTOR_DISABLED_TIME = "adselector_disabled_time";

    /**
     * Seven days in milliseconds: 7*24*60*60*1000 = 604,800,000, which fits in int arithmetic
     * before widening to long.
     */
    private static final long ADSELECTOR_DISABLE_PERIOD = 7 * 24 * 60 * 60 * 1000;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22008, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14);
        } else {
            mAppConfigController = null;
        }
    }

    public AppConfigController() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22008, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public synchronized static AppConfigController getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22008, (short) 2);
        if (redirector != null) {
            return (AppConfigController) redirector.redirect((short) 2);
        }
        // The method is synchronized on the class, so concurrent first calls share one instance;
        // init runs before the instance is first returned.
        if (mAppConfigController == null) {
            mAppConfigController = new AppConfigController();
            mAppConfigController.init();
        }
        return mAppConfigController;
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22008, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        Context context = AdCoreUtils.CONTEXT;
        mAppPreferences = DefaultSpHelper.getSharedPreferences(context, AppConfiguration, Context.MODE_PRIVATE);
        mPlayedAdPreferences = DefaultSpHelper.getSharedPreferences(context, PlayedAdList, Context.MODE_PRIVATE);
        // Any exception from pruning is ignored, so init still finishes with both stores open.
        try {
            updatePlayedAd();
        } catch (Exception e) {
        }
    }

    private void setAdPlayedAmount(int amount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22008, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, amount);
            return;
        }
        SharedPreferences.Editor editor = mAppPreferences.edit();
        editor.putInt(PARAM_AD_PLAYED_AMOUNT, amount);
        editor.apply();
    }

    private void updatePlayedAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22008, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        Map<String, ?> list = mPlayedAdPreferences.getAll();
        SharedPreferences.Editor editor = mPlayedAdPreferences.edit();
        long currentTime = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : list.entrySet()) {
            String key = entry.getKey();
            // Values are read as Long, as setAdPlayedTime writes them; a value of another type
            // throws ClassCastException, which init swallows.
            long time = (Long) entry.getValue();
            // Example: an entry stamped 25 hours ago gives 90,000,000 ms, which is above
            // 86,400,000, so it is removed; one exactly 24 hours old is kept because the test is
            // strict.
            if (currentTime - time > MAX_UPDATE_PERIOD) {
                editor.remove(key);
            }
        }
        // All removals go through one editor and are committed asynchronously by apply.
        editor.apply();
    }

    public synchronized void addAdPlayedAmount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22008, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // Nothing is counted while AdStore reports isOS as true.
        if (!AdStore.getInstance().isOS()) {
            // Read-modify-write under this instance's lock; getAdPlayedAmount may first reset the
            // count on a new day, so the first play of a day stores 1. The day check uses the
            // stored last play time, which only setAdPlayedLastTime updates.
            setAdPlayedAmount(getAdPlayedAmount() + 1);
        }
    }

    public int getAdPlayedAmount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22008, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        // When Utils.isSameDay reports the stored last play time (default 0 if never set) and now
        // as different days, the stored count is cleared to 0 and 0 is returned.
        if (!Utils.isSameDay(getAdPlayedLastTime(), System.currentTimeMillis())) {
            setAdPlayedAmount(0);
            return 0;
        }
        return mAppPreferences.getInt(PARAM_AD_PLAYED_AMOUNT, 0);
    }

    public synchronized long getAdPlayedLastTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22008, (short) 10);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 10, this);
        }
        return mAppPreferences.getLong(PARAM_AD_PLAYED_LAST_TIME, 0);
    }

    public synchronized long getAdPlayedTime(long pid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22008, (short) 5);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 5, this, pid);
        }
        // An unknown pid yields 0, so 0 means never recorded or already pruned.
        if (mPlayedAdPreferences.contains(String.valueOf(pid))) {
            return mPlayedAdPreferences.getLong(String.valueOf(pid), 0);
        }
        return 0;
    }

    public boolean isAdSelectorDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22008, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this);
        }
        long disabledTime = mAppPreferences.getLong(PARAM_ADSELECTOR_DISABLED_TIME, 0);
        long currentTime = System.currentTimeMillis();
        // ret is negative when the stored time lies in the future, for example after a clock
        // change, and that case counts as not disabled.
        long ret = currentTime - disabledTime;
        // Example: disabled 3 days ago gives 259,200,000 ms, which is within 604,800,000, so true;
        // with nothing stored, disabledTime is 0 and ret is the full current epoch time, so false.
        return ret >= 0 && ret <= ADSELECTOR_DISABLE_PERIOD;
    }

    public synchronized void setAdPlayedLastTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22008, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        SharedPreferences.Editor editor = mAppPreferences.edit();
        editor.putLong(PARAM_AD_PLAYED_LAST_TIME, System.currentTimeMillis());
        editor.apply();
    }

    public synchronized void setAdPlayedTime(long pid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22008, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, pid);
            return;
        }
        SharedPreferences.Editor editor = mPlayedAdPreferences.edit();
        // The pid's decimal string is the key, matching the lookup in getAdPlayedTime and the
        // pruning in updatePlayedAd.
        editor.putLong(String.valueOf(pid), System.currentTimeMillis());
        editor.apply();
    }

    public synchronized void setAdSelectorDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22008, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        SharedPreferences.Editor editor = mAppPreferences.edit();
        // Stamping the current time starts the seven-day window checked by isAdSelectorDisabled;
        // calling again restarts that window.
        editor.putLong(PARAM_ADSELECTOR_DISABLED_TIME, System.currentTimeMillis());
        editor.apply();
    }
}
