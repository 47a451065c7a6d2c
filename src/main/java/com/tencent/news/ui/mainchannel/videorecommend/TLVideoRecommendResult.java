/*
 * Gson-parsed response body of the video recommendation request. newslist holds the returned
 * items. getCalItems exposes that list through ICalLineItemsProvider, and getItem picks the single
 * item the caller uses. ids and ret are filled by parsing but are not read here.
 */
package com.tencent.news.ui.mainchannel.videorecommend;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class TLVideoRecommendResult implements Serializable, ICalLineItemsProvider {
    private static final long serialVersionUID = 2105189869034609108L;
    public List<String> ids;
    public List<Item> newslist;
    public String ret;

    public TLVideoRecommendResult() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15591, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public List<Item> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15591, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        return this.newslist;
    }

    /**
     * Returns null when newslist is null or empty. Otherwise it returns the first entry, and any
     * further entries are ignored.
     */
    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15591, (short) 2);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 2, this);
        }
        if (CollectionUtils.isEmpty(this.newslist)) {
            return null;
        }
        return this.newslist.get(0);
    }
}
