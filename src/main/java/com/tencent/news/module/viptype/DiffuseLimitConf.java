/*
 * Holds one serializable limit configuration: an int switch, a map whose values are list positions
 * written as strings, and a list of HotPushGuestConfig entries. isValid checks that every map
 * value names an existing position in conf. It caches the first answer in mIsValid, so later calls
 * return that answer even if the public fields change afterwards.
 */
package com.tencent.news.module.viptype;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 只是分化的配置，热推的配置在HotPushGuestConfig里面
 */
public class DiffuseLimitConf implements Serializable {
    private static final long serialVersionUID = -3366992388663750192L;

    public int differentLimitSwitch;
    public HashMap<String, String> vipTypeToConf;
    public List<HotPushGuestConfig> conf;

    public DiffuseLimitConf() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35223, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Null means isValid has not run yet; the cache is filled on the first call.
        mIsValid = null;
    }

    public boolean isValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35223, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // Once cached, the result is never recomputed, so the fields must be fully populated
        // before the first call.
        if (mIsValid != null) {
            return mIsValid;
        }
        // A switch of 0 makes the config valid without looking at vipTypeToConf or conf at all.
        if (differentLimitSwitch == 0) {
            mIsValid = true;
            return true;
        }
        if (CollectionUtils.isEmptyMap(vipTypeToConf) || CollectionUtils.isEmpty(conf)) {
            LogUtils.logWarn("hot_push", "invalid data: vipTypeToConf or conf is empty!");
            mIsValid = false;
            return false;
        }

        // Builds the decimal strings "0" to "size-1" so the string map values can be compared
        // directly; e.g. conf of size 3 gives ["0","1","2"], so a value "3" or "01" makes the
        // config invalid.
        List<String> arrayIndexs = new ArrayList<>();
        for (int i = 0; i < conf.size(); i++) {
            arrayIndexs.add(i + "");
        }
        List<String> vipConfIndexs = new ArrayList<>(vipTypeToConf.values());
        boolean isValid = arrayIndexs.containsAll(vipConfIndexs);
        if (!isValid) {
            LogUtils.logWarn("hot_push", "over flow index:" + vipConfIndexs + " max arrayIndexs:" + arrayIndexs.size());
        }
        mIsValid = isValid;
        return isValid;
    }

    private Boolean mIsValid;
}
