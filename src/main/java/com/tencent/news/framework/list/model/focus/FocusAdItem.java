/*
 * Cell model for an ad in the focus feed that renders with the resIdD003 view type. It can report
 * itself invalid when an attached AdResolver finds no ad for it. Redirector key 6035 is checked
 * first in every method. The resolver starts null and is set from outside through setAdResolver.
 */
package com.tencent.news.framework.list.model.focus;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockA;
import com.tencent.news.framework.list.model.weibo.BaseWeiboCellModel;
import com.tencent.news.model.pojo.Item;

public class FocusAdItem extends BaseWeiboCellModel {
    private AdResolver adResolver;

    public FocusAdItem(Item item) {
        super(item);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6035, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6035, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, this)).intValue() : ResourceIdBlockA.resIdD003;
    }

    @Override
    public boolean isValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6035, (short) 3);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 3, this)).booleanValue();
        }
        // With no resolver, validity falls to the parent. With a resolver, a null resolveAd result
        // makes the item invalid, and a non-null result also defers to the parent. getAdResolver
        // is called twice here, so a redirected getter is consulted on both calls.
        if (getAdResolver() == null || getAdResolver().resolveAd(this) != null) {
            return super.isValid();
        }
        return false;
    }

    public AdResolver getAdResolver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6035, (short) 4);
        if (redirector != null) {
            return (AdResolver) redirector.redirect((short) 4, this);
        }
        return adResolver;
    }

    public void setAdResolver(AdResolver adResolver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6035, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, adResolver);
            return;
        }
        this.adResolver = adResolver;
    }
}
