/*
 * Handles a page request to add WeChat cards. It reads the WXCardList array from the request JSON,
 * parses each entry into a WxCardItem with Gson, and hands the list to WeixinReqUtils along with
 * an AddCardCallback that reports the outcome later. If the request cannot be sent, or reading the
 * JSON throws, it replies at once through the owner with -1999.
 */
package com.tencent.news.webview.jsapi;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.model.WxCardItem;
import com.tencent.news.oauth.wxapi.WeixinReqUtils;
import com.tencent.news.webview.jsbridge.JsCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddWxCardRunnable implements Runnable {
    /**
     * Receives every reply built here and in AddCardCallback.
     */
    public final H5JsApiScriptInterface owner;
    /**
     * The page's request; it is read for WXCardList and also seeds each JsCallback.
     */
    public final JSONObject json;

    public AddWxCardRunnable(H5JsApiScriptInterface h5JsApiScriptInterface, JSONObject jSONObject) {
        this.owner = h5JsApiScriptInterface;
        this.json = jSONObject;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15896, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, h5JsApiScriptInterface, jSONObject);
        }
    }

    @Override
    public void run() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15896, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this);
            return;
        }
        try {
            // getJSONArray throws if the key is missing or is not an array, which lands in the
            // catch below.
            JSONArray jSONArray = this.json.getJSONArray("WXCardList");
            List<WxCardItem> arrayList = new ArrayList<>();
            String str = "";
            for (int i = 0; i < jSONArray.length(); i++) {
                // A malformed element throws before the request is sent, so no partial card list
                // ever reaches WeixinReqUtils.
                WxCardItem wxCardItem = new Gson().fromJson(jSONArray.getString(i), WxCardItem.class);
                arrayList.add(wxCardItem);
                if (i > 0) {
                    str = str + ",";
                }
                str = str + wxCardItem.cardId;
            }
            // A false return means no request went out and AddCardCallback will never fire, so the
            // failure is answered here with WXCardList set to null.
            if (!WeixinReqUtils.getInstance().sendAddCardReq(arrayList, new AddCardCallback(this))) {
                JsCallback build = new JsCallback.Builder(this.json).errCode(-1999).errStr("\u6dfb\u52a0\u5361\u5238\u5931\u8d25").build();
                build.put("WXCardList", null);
                this.owner.callBack(build);
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable("addWxCard", "jsapi Exception: " + this.json, e);
            this.owner.callBack(new JsCallback.Builder(this.json).errCode(-1999).errStr("\u6570\u636e\u5f02\u5e38").build());
        }
    }
}
