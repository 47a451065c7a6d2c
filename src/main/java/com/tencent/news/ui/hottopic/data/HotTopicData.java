/*
 * Holds a header colour string, an int ret and a nested HotTopicDataItems. Through getCalItems it
 * exposes the nested topic entries, so callers reach them with one ICalLineItemsProvider call on
 * the outer object.
 */
package com.tencent.news.ui.hottopic.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.renews.network.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotTopicData implements Serializable, ICalLineItemsProvider {
    /**
     * Kept fixed so that instances serialized earlier still deserialize; changing it makes those
     * reads fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2186954751946632739L;
    public String headerColor;
    public HotTopicDataItems idlist;
    public int ret;

    public HotTopicData() {
        // When PatchRedirectCenter returns a redirector for this key, the new instance is handed
        // to it; otherwise construction only sets field defaults.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30003, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public List<IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30003, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        // Always returns a new list, empty when idlist is null and otherwise filled from
        // idlist.getCalItems(), so callers can change it without touching this object.
        ArrayList arrayList = new ArrayList();
        HotTopicDataItems hotTopicDataItems = this.idlist;
        if (hotTopicDataItems != null) {
            CollectionUtils.addAllIfNotEmpty(arrayList, hotTopicDataItems.getCalItems());
        }
        return arrayList;
    }
}
