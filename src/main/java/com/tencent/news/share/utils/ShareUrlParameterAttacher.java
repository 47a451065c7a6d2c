/*
 * Adds user and video parameters to a share URL. When guest info is cached, suid is appended and
 * uid is replaced with that user's values, and when the item has a video vid, cur_vid is appended.
 */
package com.tencent.news.share.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.IShareUrlParameterAttacher;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoCache;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;

public class ShareUrlParameterAttacher implements IShareUrlParameterAttacher {
    public ShareUrlParameterAttacher() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28932, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String attachExtraParameters(Item item, String shareUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28932, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this, item, shareUrl);
        }
        // Each step reassigns shareUrl, so an exception partway is logged and the URL is returned
        // with only the earlier steps applied.
        try {
            GuestInfo guestInfo = GuestInfoCache.getGuestInfo();
            if (null != guestInfo) {
                shareUrl = UrlUtils.appendQueryParam(shareUrl, "suid", guestInfo.getSuid());
                shareUrl = UrlUtils.replaceQueryParam(shareUrl, "uid", GuestInfoUtils.getUid(guestInfo));
            }

            // Skipped for a null item or an empty vid, leaving the URL without cur_vid.
            if (null != item && !StringUtil.isEmpty(item.getVideoVid())) {
                shareUrl = UrlUtils.appendQueryParam(shareUrl, "cur_vid", item.getVideoVid());
            }
        } catch (Exception ex) {
            LogFacade.errorWithThrowable("ShareUrlParameterAttacher", "Exception when Attaching Share Url Parameters:", ex);
        }

        return shareUrl;
    }

}
