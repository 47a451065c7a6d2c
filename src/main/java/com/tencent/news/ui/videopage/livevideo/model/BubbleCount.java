/*
 * Holds a map from bubble id to count and answers lookups for one id, returning 0 instead of null
 * when the id is blank or has no entry.
 */
package com.tencent.news.ui.videopage.livevideo.model;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;

import java.util.Map;

/**
 * 气泡数量接口返回结果
 */

public class BubbleCount extends TNBaseModel {
    private static final long serialVersionUID = 9090029660035044932L;

    public BubbleCount() {
        // Each method first asks PatchRedirectCenter for a redirector under this class's number
        // and its own index. When one is returned, the call is handed to it and the local body is
        // skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32458, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    /**
     * Null until filled; getCountByPid treats a null map like an empty one.
     */
    private Map<String, Long> data;

    /**
     * 根据气泡 id 获取数量
     */
    public Long getCountByPid(String pid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32458, (short) 2);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 2, (Object) this, (Object) pid);
        }
        // Starts at 0 so that a blank pid, a null map or a missing key all give 0. For example,
        // data {"a":5} gives 5 for "a" and 0 for "b".
        long count = 0l;
        if (!TextUtils.isEmpty(pid) && data != null) {
            Long c = data.get(pid);
            if (c != null) {
                count = c.longValue();
            }
        }
        return count;
    }
}
