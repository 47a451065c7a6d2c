/*
 * Unless a patch redirector takes over, each WeChat SDK result for an add-card request produces
 * exactly one JsCallback, delivered through the owner of the AddWxCardRunnable that sent the
 * request and built from that runnable's request JSON. On success with a non-empty card list,
 * every returned card is copied into a WxCardItem, the list is serialized with Gson, and it is
 * attached under WXCardList. Any other outcome keeps a default code and message, or passes on the
 * shifted SDK code and the SDK message.
 */
package com.tencent.news.webview.jsapi;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.model.WxCardItem;
import com.tencent.news.oauth.wxapi.WeixinReqUtils;
import com.tencent.news.webview.jsbridge.JsCallback;

import java.util.ArrayList;
import java.util.List;

public class AddCardCallback implements WeixinReqUtils.WxCardCallback {
    /**
     * Supplies both the request JSON that the reply is built from and the owner whose callBack
     * delivers it.
     */
    public final AddWxCardRunnable addWxCardRunnable;

    public AddCardCallback(AddWxCardRunnable addWxCardRunnable) {
        this.addWxCardRunnable = addWxCardRunnable;
        // The field is assigned before the redirector is consulted, so a redirector sees a
        // complete object; construction continues whether or not one exists.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15895, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, addWxCardRunnable);
        }
    }

    @Override
    public void onResult(BaseResp baseResp) {
        // When a redirector is registered for this method, the result is forwarded to it and
        // nothing is reported from here.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15895, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, baseResp);
            return;
        }
        // These defaults survive in two cases: a response that is not an
        // AddCardToWXCardPackage.Resp, and a success whose card list is null or empty. Both report
        // -1999 with the fixed message and an empty card string.
        int i = -1999;
        String str = "无法获取到添加结果";
        String cardListJson = "";
        if (baseResp instanceof AddCardToWXCardPackage.Resp) {
            int errCode = baseResp.errCode;
            if (errCode == 0) {
                List<AddCardToWXCardPackage.WXCardItem> list = ((AddCardToWXCardPackage.Resp) baseResp).cardArrary;
                // With errCode 0 but no cards, the defaults above stay in place, so the page still
                // sees -1999.
                if (list != null && list.size() > 0) {
                    ArrayList arrayList = new ArrayList();
                    for (int index = 0; index < list.size(); index++) {
                        AddCardToWXCardPackage.WXCardItem wXCardItem = list.get(index);
                        WxCardItem wxCardItem = new WxCardItem();
                        wxCardItem.cardExtMsg = wXCardItem.cardExtMsg;
                        wxCardItem.cardId = wXCardItem.cardId;
                        wxCardItem.cardState = wXCardItem.cardState;
                        arrayList.add(wxCardItem);
                    }
                    cardListJson = new Gson().toJson(arrayList);
                    str = "卡券已领取";
                    i = 0;
                }
            } else {
                // The SDK code is shifted down by 2000, so an errCode of -2 reaches the page as
                // -2002.
                i = errCode - 2000;
                str = baseResp.errStr;
            }
        }
        JsCallback build = new JsCallback.Builder(this.addWxCardRunnable.json).errCode(i).errStr(str).build();
        // WXCardList is always present in the reply; it holds an empty string whenever no cards
        // were serialized.
        build.put("WXCardList", cardListJson);
        this.addWxCardRunnable.owner.callBack(build);
    }
}
