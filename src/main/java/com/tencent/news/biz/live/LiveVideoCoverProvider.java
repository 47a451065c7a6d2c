/*
 * Serves LiveVideoCoverApi, declared through @Service, by building a new FloatLiveVideoCoverView
 * or RoseVideoCover on the given Context for each call. Each member first asks PatchRedirectCenter
 * for a redirector, and when it gets one the call goes there instead. The two factories then cast
 * that result to View and return it in place of building a view.
 */
package com.tencent.news.biz.live;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.video.floatvideo.FloatLiveVideoCoverView;
import com.tencent.news.video.floatvideo.RoseVideoCover;

@Service(service = LiveVideoCoverApi.class)
public class LiveVideoCoverProvider implements LiveVideoCoverApi {

    public LiveVideoCoverProvider() {
        // Each member uses 6234 with its own index (1 here, 2 and 3 in the two factories) and
        // passes that same index on to redirect.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6234, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public View createFloatVideoCover(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6234, (short) 2);
        if (redirector != null) {
            return (View) redirector.redirect((short) 2, this, context);
        }
        return new FloatLiveVideoCoverView(context);
    }

    @Override
    public View createRoseVideoCover(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6234, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this, context);
        }
        return new RoseVideoCover(context);
    }
}
