/*
 * Runs on the daemon looper it is given and turns a JCE-loaded session into an HttpResponse, then
 * posts the session to the service's main-looper handler. LivesHttpService.exec posts sessions
 * here with what 1 after the provider load finishes or finally fails.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.ads.common.dataservice.http.HttpResponse;
import com.tencent.ads.common.dataservice.http.impl.BasicHttpResponse;
import com.tencent.ads.service.AdCookie;

class AdDaemonHandler extends Handler {

    public final LivesHttpService service;

    public AdDaemonHandler(LivesHttpService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        Object obj = msg.obj;
        if (!(obj instanceof LivesHttpService.Session)) {
            return;
        }
        LivesHttpService.Session session = (LivesHttpService.Session) obj;
        HttpResponse httpResponse = null;

        // A non-null body counts as success. It is re-encoded as UTF-8 and parsed by makeResponse
        // with a fixed status of 200, so the 2xx parse branch runs. Any throwable becomes a
        // status-0 response that carries it.
        if (session.jceResp != null) {
            String cookies = session.jceCookies;
            if (!TextUtils.isEmpty(cookies)) {
                AdCookie.getInstance().saveCookiePersistent(cookies);
            }
            try {
                httpResponse = service
                        .makeResponse(session.request, session.startTime, 200,
                                session.jceResp.getBytes("UTF-8"), null);
            } catch (Throwable e) {
                httpResponse = new BasicHttpResponse(0, null, null, e);
            }
        } else {
            httpResponse = new BasicHttpResponse(0, null, null,
                    ("jce request failed: " + session.jceError));
        }
        session.httpResponse = httpResponse;

        // run request handler in main looper
        service.chandler.sendMessage(service.chandler.obtainMessage(1, session));
    }
}
