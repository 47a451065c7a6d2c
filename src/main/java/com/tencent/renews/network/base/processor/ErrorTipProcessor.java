/*
 * Shows a server-supplied error message as a toast once a response has been parsed. process hands
 * the parsed object to showErrorTip, which acts only when it is a TNBaseModel whose errorTips has
 * non-empty info and showType 1. Each method first asks PatchRedirectCenter for a redirector under
 * id 35011 and its own short id; when one is returned, process and showErrorTip hand the call to
 * it and skip their own body.
 */
package com.tencent.renews.network.base.processor;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.renews.network.NetworkHolder;
import com.tencent.renews.network.base.command.TNRequest;

public class ErrorTipProcessor implements ResponseProcessor {

    public ErrorTipProcessor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35011, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void process(TNRequest request, Object responseObject, String rawResponseText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35011, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, request, responseObject, rawResponseText);
            return;
        }
        showErrorTip(responseObject);
    }

    public void showErrorTip(Object responseObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35011, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, responseObject);
            return;
        }
        // A null object also fails the instanceof test, so a failed parse or any other type shows
        // nothing.
        if (responseObject == null || !(responseObject instanceof TNBaseModel)) {
            return;
        }
        TNBaseModel.ErrorTips errorTip = ((TNBaseModel) responseObject).errorTips;
        if (null != errorTip && !TextUtils.isEmpty(errorTip.info) && 1 == errorTip.showType) {
            NetworkHolder.getDelegate().showToast(errorTip.info);
        }
    }
}
