/*
 * Counts visits per key in one lazily loaded OpenAppVisitCountModel held in a static field and
 * stored, encoded by FileUtil2, as a single preference string. Each read or increment first calls
 * loadVisitCountModel, which decodes the stored model once, falls back to a new model on failure
 * and trims a loaded one. isVisitCountAllowed compares a count with a remotely configured maximum.
 */
package com.tencent.news.shareprefrence;

import android.content.SharedPreferences;

import com.tencent.news.model.pojo.OpenAppVisitCountModel;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;

/**
 * 按 key 存储的访问次数控制类
 */
public class OpenAppVisitCounter {
    public static OpenAppVisitCountModel visitCountModel = null;
    private static final String OPEN_APP_VISIT_COUNT_KEY = "open_app_visit_count";
    private static final String SP_NAME_OPEN_APP_VISIT_COUNT = "sp_open_app_visit_count_control";

    /**
     * 是否满足指定 key 访问次数条件
     */
    public static boolean isVisitCountAllowed(String key) {
        int maxCount = RemoteConfigValues.getNewsDetailRelateAdMaxShowCount();
        // A negative remote maximum means no limit and zero means never allowed; otherwise, with a
        // maximum of 3, counts 0 to 2 pass and 3 fails.
        if (maxCount < 0) {
            return true;
        } else if (maxCount == 0) {
            return false;
        }
        int count = getVisitCount(key);
        return count < maxCount;
    }

    /**
     * 指定 key 的访问次数是否在 [3, 5) 区间内
     */
    public static boolean isVisitCountInMidRange(String key) {
        int count = getVisitCount(key);
        return count >= 3 && count < 5;
    }

    public static int getVisitCount(String key) {
        loadVisitCountModel();
        return visitCountModel.getVisitCount(key);
    }

    /**
     * 增加指定 key 数据访问的计数
     */
    public static void incrementVisitCount(String key) {
        loadVisitCountModel();
        visitCountModel.increaseVisitCount(key);
        // The in-memory count always rises, but it is saved only while below 5, so after a restart
        // a key that reached 5 or more reads back as 4.
        if (visitCountModel.getVisitCount(key) < 5) {
            saveVisitCountModel();
        }
    }

    public static synchronized void loadVisitCountModel() {
        if (visitCountModel == null) {
            try {
                SharedPreferences pref = AppUtil.getSharedPreferences(SP_NAME_OPEN_APP_VISIT_COUNT, 0);
                String settingStr = pref.getString(OPEN_APP_VISIT_COUNT_KEY, "");
                visitCountModel = (OpenAppVisitCountModel) FileUtil2.decodeObject(settingStr);
            } catch (Exception e) {
                SLog.logException(e);
            }
            // A null decode result and a caught exception both leave the field null here, so after
            // this method the field always holds a usable model.
            if (visitCountModel == null) {
                visitCountModel = new OpenAppVisitCountModel();
            } else {
                visitCountModel.trimSize();
            }
        }
    }

    public static boolean saveVisitCountModel() {
        if (visitCountModel == null) {
            return false;
        }
        try {
            String settingString = FileUtil2.encodeObject(visitCountModel);
            SharedPreferences pref = AppUtil.getSharedPreferences(SP_NAME_OPEN_APP_VISIT_COUNT, 0);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(OPEN_APP_VISIT_COUNT_KEY, settingString);
            PrefsHelper.applyEditor(editor);
            return true;
        } catch (Exception e) {
            SLog.logException(e);
            return false;
        }
    }
}
