/*
 * Extends NewsItemWithTitleStyleA to report view type viewTypeTitleStyleExtended, a title style
 * built from its own dimension and two AttrRes2 attributes, and false for both isEnabled and
 * isAutoPlayVideo. Construction runs the NewsItemWithTitleStyleA constructor, with its own
 * redirector check, before this class checks its own, and each override likewise consults
 * PatchRedirectCenter before its default.
 */
package com.tencent.news.framework.list.model.news;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;

public class NewsItemWithTitleStyleExtended extends NewsItemWithTitleStyleA {

    public NewsItemWithTitleStyleExtended(Item item) {
        super(item);
        // hot-patch hook: a registered redirector takes over the call
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14692, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, item);
        }
    }

    @Override
    public int getViewType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14692, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.viewTypeTitleStyleExtended;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14692, (short) 5);
        if (redirector != null) {
            return (ListItemTitleStyleConfig) redirector.redirect((short) 5, this);
        }
        // The size is read through DimenUtils.getDimens from ResourceIds.extendedTitleDimen on
        // each call, then paired with the primary and secondary attributes from AttrRes2 in a new
        // config.
        return new ListItemTitleStyleConfig(DimenUtils.getDimens(ResourceIds.extendedTitleDimen), AttrRes2.extendedTitlePrimaryAttr, AttrRes2.extendedTitleSecondaryAttr);
    }

    @Override
    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14692, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // Returns false unless redirected, replacing whatever NewsItemWithTitleStyleA or
        // NewsListItem would report.
        return false;
    }

    @Override
    public boolean isAutoPlayVideo() {
        // Slot numbers here are not in member order: isAutoPlayVideo uses 3, the title style 5 and
        // isEnabled 6.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14692, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return false;
    }
}
