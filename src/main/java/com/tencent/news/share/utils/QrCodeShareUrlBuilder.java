/*
 * Builds the share URL for QR codes. It always tags the URL with scene=news_qr_code. For article
 * types accepted by isQrCodeSupported, while the remote short QR URL switch is on, it stops there;
 * in every other case it goes on to the parent's parameter attachment.
 */
package com.tencent.news.share.utils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;

public class QrCodeShareUrlBuilder extends ShareUrlParameterAttacher {
    public QrCodeShareUrlBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23392, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    @Override // com.tencent.news.share.utils.ShareUrlParameterAttacher
    public String attachExtraParameters(Item item, String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23392, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this, item, str);
        }
        String appendQueryParam = UrlUtils.appendQueryParam(str, "scene", "news_qr_code");
        // Example: article type 302 with the switch on gets only the scene parameter; type 302
        // with the switch off, or any unlisted type, also gets the parent's parameters, added
        // after scene.
        return (isQrCodeSupported(item) && RemoteValueConfig.isShortShareQrUrlEnabled()) ? appendQueryParam : super.attachExtraParameters(item, appendQueryParam);
    }

    public final boolean isQrCodeSupported(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23392, (short) 3);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 3, (Object) this, (Object) item)).booleanValue();
        }
        // A null item or an empty article type counts as unsupported, so the parent's parameters
        // are added.
        if (item == null) {
            return false;
        }
        String articleType = item.getArticleType();
        if (StringUtil.isEmpty(articleType)) {
            return false;
        }
        if ("302".equals(articleType) || "303".equals(articleType) || "100".equals(articleType) || "120".equals(articleType) || "121".equals(articleType)) {
            return true;
        }
        return false;
    }
}
