/*
 * Looks up the share content that a ShareData holds for one channel, using the channel class as
 * the key, and returns null when the data, its map or the entry is missing.
 */
package com.tencent.news.share.utils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.share.channel.ShareChannel2;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.model.ShareData;

public class ShareContentHelper {
    @Nullable
    public static ShareContentObj getChannelContent(ShareData shareData, Class<? extends ShareChannel2> cls) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28928, (short) 2);
        // The null checks on shareData and its map come before the lookup; the cast assumes the
        // map's value for that class is a ShareContentObj.
        return redirector != null ? (ShareContentObj) redirector.redirect((short) 2, (Object) shareData, (Object) cls) : (shareData == null || shareData.shareChannelContents == null) ? null : (ShareContentObj) shareData.shareChannelContents.get(cls);
    }
}
