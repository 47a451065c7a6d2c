/*
 * Looks up the channel logger in the service registry and passes it to the caller's callback. When
 * no logger is registered, the callback is never invoked.
 */
package com.tencent.news.qnchannel;

import android.webkit.ValueCallback;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnchannel.api.ChannelLogger;
import com.tencent.news.qnrouter.service.Services;

/**
 * 获取频道日志服务，服务存在时回调给调用方
 */
public class ChannelServiceLoader {

    public static void withLogger(ValueCallback<ChannelLogger> valueCallback){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30763, (short) 2);

        // If a redirector is returned, the call and its callback are handed to it, and the
        // registry lookup below does not run.
        if (redirector != null) {
            redirector.redirect((short) 2, valueCallback);
        } else {
            Services.instance();
            ChannelLogger channelLogger = Services.get(ChannelLogger.class);
            // A null lookup result means no logger is registered, so the callback is skipped
            // rather than called with null.
            if(channelLogger!= null){
                valueCallback.onReceiveValue(channelLogger);
            }
        }
    }

}
