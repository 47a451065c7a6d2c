/*
 * Keeps per-scene feedback-cell state in two SharedPreferences files: exposure count, next show
 * time and last exposure position go in tl_feedback_sp, and a done flag goes in
 * hippy_hippy_cell_config. Every key is a fixed prefix followed by the scene name, so the two
 * scenes never share a value. One instance per scene is built in a static map and looked up by
 * name. The getters read preferences on each call, so the object caches no value. Writes use
 * apply(), so they reach the in-memory preferences at once and disk later.
 */
package com.tencent.news.feedbackcell.data;

import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.DateUtils2;

import java.util.HashMap;
import java.util.Map;

public class FeedbackSceneStore {
    /**
     * Filled in the static block with the newsTop and hotDetail scenes only.
     */
    public static final Map<String, FeedbackSceneStore> sceneMap;
    /**
     * Suffix of every preference key and prefix of every log line for this scene.
     */
    public String sceneName;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20);
            sceneMap = null;
        } else {
            sceneMap = new HashMap<>();
            sceneMap.put("newsTop", new FeedbackSceneStore("newsTop"));
            sceneMap.put("hotDetail", new FeedbackSceneStore("hotDetail"));
        }
    }

    public FeedbackSceneStore(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, str);
            return;
        }
        this.sceneName = str;
    }

    /**
     * Returns null for any name other than the two registered scenes.
     */
    public static FeedbackSceneStore getScene(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 2);
        if (redirector != null) {
            return (FeedbackSceneStore) redirector.redirect((short) 2, str);
        }
        return sceneMap.get(str);
    }

    @VisibleForTesting
    public int getExposureCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // Defaults to 0 when this scene has never recorded an exposure.
        return getFeedbackPrefs().getInt(getExposureCountKey(), 0);
    }

    public long getNextShowTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 8);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 8, this);
        }
        // 0 is returned when nothing was stored.
        return getFeedbackPrefs().getLong(getNextShowTimeKey(), 0L);
    }

    public String getPos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        // Empty string when no position was ever saved.
        return getFeedbackPrefs().getString(getPosKey(), "");
    }

    public boolean isFeedbackDone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        // The done flag is stored as an int. Only the value 1 counts as done; any other value,
        // including the default 0, does not.
        return getCellPrefs().getInt(getStatusKey(), 0) == 1;
    }

    public void resetExposureCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        getFeedbackPrefs().edit().putInt(getExposureCountKey(), 0).apply();
    }

    public void resetNextShowTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Writing 0 here means the next setNextShowTime call with any positive time is accepted,
        // since that method only stores values larger than the current one.
        getFeedbackPrefs().edit().putLong(getNextShowTimeKey(), 0L).apply();
    }

    public void resetStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Status lives in the cell config file, not in the feedback file that holds the other
        // counters.
        getCellPrefs().edit().putInt(getStatusKey(), 0).apply();
    }

    public final SharedPreferences getCellPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 14);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 14, this);
        }
        return AppUtil.getSharedPreferences("hippy_hippy_cell_config", 0);
    }

    public final String getExposureCountKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        // Example: scene newsTop gives key exposureCntnewsTop, with no separator between prefix
        // and scene name.
        return "exposureCnt" + this.sceneName;
    }

    public final SharedPreferences getFeedbackPrefs() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 13);
        if (redirector != null) {
            return (SharedPreferences) redirector.redirect((short) 13, this);
        }
        return AppUtil.getSharedPreferences("tl_feedback_sp", 0);
    }

    public final String getNextShowTimeKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return "nextShowTime" + this.sceneName;
    }

    public final String getPosKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return "expoPos" + this.sceneName;
    }

    public final String getStatusKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        // This prefix ends in an underscore, so hotDetail gives hippy_feedback_status_hotDetail.
        return "hippy_feedback_status_" + this.sceneName;
    }

    public final void logState(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, str);
            return;
        }
        // Logs under tag feedback_ with the scene name first, e.g. "newsTop:
        // recordFeedbackExposure:3".
        LogFacade.info("feedback_", this.sceneName + ": " + str);
    }

    public int recordExposure() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Reads the stored count, adds one and writes it back: a stored 2 becomes 3, which is
        // returned. The count builds up across app runs until resetExposureCount writes 0.
        int exposureCount = getExposureCount() + 1;
        getFeedbackPrefs().edit().putInt(getExposureCountKey(), exposureCount).apply();
        logState("recordFeedbackExposure:" + exposureCount);
        return exposureCount;
    }

    /**
     * Only moves the next show time forward, never back.
     */
    public void setNextShowTime(long how) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, how);
            return;
        }
        // The comparison is strict. With 1000 stored, 500 and 1000 are both ignored and nothing is
        // logged, while 2000 is written and logged as a formatted date.
        if (how > getNextShowTime()) {
            getFeedbackPrefs().edit().putLong(getNextShowTimeKey(), how).apply();
            logState("nextShowTime:" + DateUtils2.formatDateTime(how));
        }
    }

    public void setPos(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4107, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, str);
            return;
        }
        // Overwrites any earlier position; getPos reads it back from the same file and key.
        getFeedbackPrefs().edit().putString(getPosKey(), str).apply();
    }
}
