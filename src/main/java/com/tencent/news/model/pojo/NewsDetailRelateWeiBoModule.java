/*
 * Model for a page of related Item entries, with paging flags held as strings. hasMore combines
 * the hasMore flag with the position flag through isAtTop. getCalItems and getRelateNews both
 * expose the same relate_news list. Each method first defers to a PatchRedirectCenter redirector
 * when one is returned.
 */
package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.List;

public class NewsDetailRelateWeiBoModule extends TNBaseModel implements ICalLineItemsProvider {
    public String adList;
    public String hasMore;
    public String offsetInfo;
    public List<Item> relate_news;
    public String position;

    public NewsDetailRelateWeiBoModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35759, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Defaults position to "0" so isAtTop is false until the field is set to "1".
        this.position = "0";
    }

    @Override
    public List<? extends IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35759, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        // Returns the stored list itself, the same reference getRelateNews gives, so changes
        // through either are shared. It may be null.
        return this.relate_news;
    }

    public List<Item> getRelateNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35759, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, this);
        }
        return this.relate_news;
    }

    public boolean hasMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35759, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        // Both conditions must hold. hasMore "1" with position "0" gives true. hasMore "1" with
        // position "1" gives false. Any hasMore other than exactly "1", including null, gives
        // false.
        return "1".equals(this.hasMore) && !isAtTop();
    }

    public boolean isAtTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35759, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Matches only the exact string "1". null or "0" means not at top.
        return "1".equals(this.position);
    }
}
