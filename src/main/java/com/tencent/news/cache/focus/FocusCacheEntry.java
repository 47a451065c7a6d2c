/*
 * Pairs a focus model with the action taken on it and the time of that action.
 */
package com.tencent.news.cache.focus;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.model.BaseFocusKmmModel;

public class FocusCacheEntry {
    public BaseFocusKmmModel model;
    public AbsFocusCache.ActionType actionType;
    /**
     * Sort key: FocusListUtils.mergeSorted orders entries by this value in ascending order.
     */
    public long timestamp;

    public FocusCacheEntry(BaseFocusKmmModel model, AbsFocusCache.ActionType actionType, long timestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25589, (short) 1);
        if (redirector != null) {
            // The long timestamp is boxed because the redirector takes its arguments as an Object
            // array.
            redirector.redirect((short) 1, new Object[]{this, model, actionType, Long.valueOf(timestamp)});
            return;
        }
        this.timestamp = timestamp;
        this.model = model;
        this.actionType = actionType;
    }
}
