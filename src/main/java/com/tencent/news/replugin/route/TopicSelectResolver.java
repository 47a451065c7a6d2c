/*
 * Handles the topic_select route: it reports success to the chain first, then tags the intent with
 * topic_type videotext and starts the /topic/select route with all the intent's extras and the
 * caller's request code.
 */
package com.tencent.news.replugin.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.chain.ChainCallback;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.RouterFacade;

@LandingPage(candidateType = 3, path = "topic_select")
public class TopicSelectResolver extends AbsPluginResolver {
    /**
     * Extra key under which the route is told which kind of topic to select.
     */
    public static final String KEY_TOPIC_TYPE = "topic_type";

    public TopicSelectResolver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25196, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void apply(@NonNull Context context, int requestCode, @NonNull Intent data, @NonNull ChainCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25196, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, Integer.valueOf(requestCode), data, callback);
            return;
        }
        // onRouteSuccess receives data before topic_type is added; the same Intent object is
        // changed on the next line.
        onRouteSuccess(data, callback);
        // Overwrites any incoming topic_type, so the forwarded value is always videotext.
        data.putExtra(KEY_TOPIC_TYPE, "videotext");
        // Passing requestCode on means the selection result comes back under the caller's own
        // request code.
        RouterFacade.requestFromString(context, "/topic/select").putExtras(data.getExtras()).setRequestCode(requestCode).go();
    }
}
