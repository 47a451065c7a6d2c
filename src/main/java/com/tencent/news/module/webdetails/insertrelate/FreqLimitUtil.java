/*
 * Static front end that counts calls per string key and records each call as an entry in that
 * key's FrequencyLimitHelper queue. recordType raises the key's total in the shared counts map,
 * then adds an entry named after the new total to the key's helper; when type is 2 it clears that
 * helper first. Helpers come from the FrequencyLimitCache singleton and are created lazily, with
 * limits read from RemoteValueConfig. Nothing in this class removes a key from counts.
 */
package com.tencent.news.module.webdetails.insertrelate;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

import java.util.HashMap;

/**
 * @ReadMe 工具类，提供一些针对频率调用的计算方法
 */
public class FreqLimitUtil {

    /**
     * Running total per key, shared by all callers. A key that is absent reads as 0 through
     * getCount.
     */
    public static final HashMap<String, Integer> counts;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20385, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
            counts = null;
        } else {
            counts = new HashMap<>();
        }
    }

    /**
     * 以当前次数为key记录一条Entry
     *
     * @param type 调用的频率key
     */
    public static void recordEntry(String type) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20385, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, type);
            return;
        }

        // Called on its own, this reuses the current total. A second call without recordType in
        // between therefore hits the duplicate-key check in addEntry and adds nothing.
        Integer count = getCount(type);
        // The entry key is the decimal text of the total, so the third call counted by recordType
        // adds the key "3".
        String key = count + "";
        //记录Entry
        FreqLimitUtil.getHelper(type).addEntry(key);
    }

    /**
     * 接口调用时，每调用一次 需要调用一次
     *
     * @param key  调用的频率key
     * @param type 类型，为 2 时先清空记录
     */
    public static void recordType(String key, int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20385, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, key, type);
            return;
        }

        // Type 2 clears the queued entries but keeps the total in counts, so entry numbering
        // carries on instead of restarting at 1.
        if (2 == type) {
            clearHelper(key);
        }

        // Any type other than 0, 1 or 2 records nothing.
        if (type == 0 || 1 == type || 2 == type) {
            //记录总次数增加
            Integer count = getCount(key);
            // Pre-increment stores the new total (for example 4 becomes 5) before recordEntry
            // reads it back.
            counts.put(key, ++count);

            //记录Entry
            recordEntry(key);
        }
    }


    /**
     * 获取目前type对应的刷新次数
     *
     * @param type 调用的频率key
     * @return 目标 刷新次数
     */
    @NonNull
    public static Integer getCount(String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20385, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, type);
        }

        // An absent key yields 0 instead of null, so recordType can increment the result directly.
        Integer count = counts.get(type);
        if (count == null) {
            count = 0;
        }
        return count;
    }

    /**
     * 清空缓存的调用记录
     *
     * @param type 调用的频率key
     */
    public static void clearHelper(String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20385, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, type);
        } else {
            getHelper(type).clearEntries();
        }
    }

    @NonNull
    public static FrequencyLimitHelper getHelper(String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20385, (short) 2);
        if (redirector != null) {
            return (FrequencyLimitHelper) redirector.redirect((short) 2, type);
        }
        // putHelper never stores an empty key, so each lookup for an empty key builds a new
        // helper.
        FrequencyLimitHelper helper = FrequencyLimitCache.getInstance().getHelper(type);

        //不存在则新建
        if (null == helper) {
            helper = createHelper();
            //保存
            FrequencyLimitCache.getInstance().putHelper(type, helper);
        }
        return helper;
    }

    public static FrequencyLimitHelper createHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20385, (short) 5);
        if (redirector != null) {
            return (FrequencyLimitHelper) redirector.redirect((short) 5);
        }
        // The limits are read from remote config each time a helper is built, and are logged along
        // with the result.
        int maxCountPerEntry = RemoteValueConfig.getMaxInsertNumPerRefresh();
        int maxCountPerQueue = RemoteValueConfig.getMaxInsertNumPerRecentRefresh();
        int maxLengthQueue = RemoteValueConfig.getInsertRecentRefreshNum();
        LogFacade.warnMessage("FreqLimitU", "maxCountPerEntry:" + maxCountPerEntry +
                " maxCountPerQueue:" + maxCountPerQueue + " maxLengthQueue:" + maxLengthQueue);
        return new FrequencyLimitHelper(maxCountPerEntry,
                maxCountPerQueue,
                maxLengthQueue);
    }
}
