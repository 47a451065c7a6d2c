/*
 * Delivers JCE-path results on the main looper. AdDaemonHandler posts a session here, and the
 * session's handler gets onRequestFinish when the response has a result and onRequestFailed when
 * it does not.
 */
package com.tencent.ads.common.dataservice.lives.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainLooperHandler extends Handler {

    public final LivesHttpService service;

    public MainLooperHandler(LivesHttpService service, Looper looper) {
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
        if (session.handler == null || session.httpResponse == null) {
            return;
        }

        if (session.httpResponse.result() != null) {
            session.handler.onRequestFinish(session.request, session.httpResponse);
        } else {
            session.handler.onRequestFailed(session.request, session.httpResponse);
        }
    }
}
