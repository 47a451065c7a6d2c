/*
 * Wraps a HotTopics block together with an integer result code. getHotTopics always returns an
 * object, creating and storing an empty HotTopics when none is set, while getCalItems passes on
 * the wrapped block's own items. Both methods first check PatchRedirectCenter under id 21699.
 */
package com.tencent.news.ui.topic.hottopiclist.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 精选话题
 *
 */

public class SelectedTopicData implements Serializable, ICalLineItemsProvider {
    public SelectedTopicData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21699, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    private static final long serialVersionUID = -6606637101805618877L;

    public HotTopics hotTopics;

    /**
     * Stored as a plain int, so a response without this value leaves it at 0.
     */
    public int ret;

    public HotTopics getHotTopics() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21699, (short) 2);
        if (redirector != null) {
            return (HotTopics) redirector.redirect((short) 2, (Object) this);
        }
        // Creates and keeps an empty HotTopics, so callers can chain calls without a null check.
        if (this.hotTopics == null) {
            this.hotTopics = new HotTopics();
        }
        return this.hotTopics;
    }

    @Override // com.tencent.news.model.pojo.ICalLineItemsProvider
    public List<? extends IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21699, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, (Object) this);
        }
        ArrayList arrayList = new ArrayList();
        // Reads the field directly rather than calling getHotTopics, so a missing block yields an
        // empty list and is not created as a side effect.
        HotTopics hotTopics = this.hotTopics;
        if (hotTopics != null) {
            CollectionUtils.addAllIfAny(arrayList, hotTopics.getCalItems());
        }
        return arrayList;
    }
}
