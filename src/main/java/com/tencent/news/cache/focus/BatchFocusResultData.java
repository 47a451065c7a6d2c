/*
 * Carries the id lists from the data part of a batch follow reply. Gson fills these lists, and
 * they stay null when the JSON lacks them.
 */
package com.tencent.news.cache.focus;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 批量关注的返回数据的data字段
 */
public class BatchFocusResultData implements Serializable {

    private static final long serialVersionUID = 1543489549437085116L;

    /**
     * 成功id列表
     */
    public List<String> suc_list;

    /**
     * 失败id列表
     */
    public List<String> fail_list;

    public BatchFocusResultData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14607, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public boolean hasSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14607, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        // True only when suc_list holds at least one id; fail_list plays no part in the answer.
        return !CollectionUtils.isEmpty(suc_list);
    }
}
