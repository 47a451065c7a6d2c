/*
 * Sends WeChat share content through one of three channels and passes the reply back to the share
 * entry as a success flag. A single shared instance, created on first use through InstanceHolder,
 * remembers the type and content of the latest share call. onResp reads those fields when the
 * reply arrives, so share must run before onResp for the reported type and content to match. Each
 * method first asks PatchRedirectCenter for a redirector and delegates to it when one is returned.
 */
package com.tencent.news.share.weixin;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.share.channel.ShareChannel2;
import com.tencent.news.share.channel.WXReadListShareChannel;
import com.tencent.news.share.channel.WeChatShareChannel;
import com.tencent.news.share.channel.WeChatShareChannel2;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.entry.WeixinShareEntry;

public class WeixinShareHelper {
    /**
     * Set by share and read by onResp. Each new share overwrites both, so a late reply is reported
     * against the latest share.
     */
    public int shareType;
    public ShareContentObj shareContent;

    public static WeixinShareHelper getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28944, (short) 3);
        if (redirector != null) {
            return (WeixinShareHelper) redirector.redirect((short) 3);
        }
        return InstanceHolder.getInstance();
    }

    public WeixinShareHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28944, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this);
        }
    }

    public void onResp(BaseResp baseResp, String posFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28944, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, baseResp, posFrom);
            return;
        }
        // errCode 0 counts as success; any other code is reported as failure, together with the
        // stored content and type.
        WeixinShareEntry.onShareResult(baseResp.errCode == 0, posFrom, shareContent, shareType);
    }

    public void share(int type, ShareContentObj shareContentObj) {
        ShareChannel2 channel;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28944, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Integer.valueOf(type), shareContentObj);
            return;
        }
        // A null content only logs an error and leaves the stored type and content unchanged.
        if (shareContentObj == null) {
            LogFacade.error("WXEntryShareHelper", "sendWeiXin \u5fae\u4fe1\u5206\u4eab\u5931\u8d25\uff0cshareContentObj\u4e3a\u7a7a");
            return;
        }
        // Both fields are stored before the availability check, so they are updated even when the
        // chosen channel cannot share.
        shareType = type;
        shareContent = shareContentObj;
        boolean isTypeTimeline = 8 == type;
        boolean isTypeWeixinLine = type == 16;
        // Type 8 uses WeChatShareChannel, type 16 uses WXReadListShareChannel, and every other
        // type uses WeChatShareChannel2.
        if (isTypeTimeline) {
            channel = new WeChatShareChannel();
        } else if (isTypeWeixinLine) {
            channel = new WXReadListShareChannel();
        } else {
            channel = new WeChatShareChannel2();
        }
        if (!channel.isAvailable()) {
            return;
        }
        channel.share(shareContentObj);
    }

    public static final class InstanceHolder {
        public static final WeixinShareHelper INSTANCE;

        static {
            // The JVM runs this block once, on first access to the holder class. This makes the
            // instance lazy, and the JVM also guards its creation across threads.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28943, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                INSTANCE = null;
            } else {
                INSTANCE = new WeixinShareHelper();
            }
        }

        public static WeixinShareHelper getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28943, (short) 2);
            if (redirector != null) {
                return (WeixinShareHelper) redirector.redirect((short) 2);
            }
            return INSTANCE;
        }
    }
}
