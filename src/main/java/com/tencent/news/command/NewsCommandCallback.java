/*
 * Receives the network layer's success, cancellation and error callbacks for a CacheHttpRequest.
 * Each callback, like the constructor, asks PatchRedirectCenter for a redirector under class id
 * 34930 and its own index. When one is returned, the callback passes the receiver and its
 * arguments to it; otherwise it returns without acting.
 */
package com.tencent.news.command;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

/**
 * 网络请求返回回调
 */
public class NewsCommandCallback implements HttpRecvListener {

    public NewsCommandCallback() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34930, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cmd, Object obj) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34930, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, cmd, obj);
        }
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cmd) {
        // Cancellation uses index 4 and error uses index 3, so the indices do not follow
        // declaration order and each stays tied to its method.
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34930, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, cmd);
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cmd, HttpCode returnCode, String msg) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34930, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, cmd, returnCode, msg);
        }
    }
}
