/*
 * Abstract base that joins the TTS highlight listener and WebView provider contracts for
 * subclasses to fill in. When PatchRedirectCenter gives the constructor a redirector, this
 * instance is passed to it.
 */
package com.tencent.news.module.webdetails.ttshighlight;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.player.qtts.TtsCallbackRegistry;
import com.tencent.news.module.webdetails.ttshighlight.api.TtsHighlightListener;
import com.tencent.news.module.webdetails.ttshighlight.api.WebViewProvider;

public abstract class TtsHighlightBase implements TtsHighlightListener, WebViewProvider {
    public TtsHighlightBase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(20393, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onFinish() {
        // Each onFinish call registers this object with TtsCallbackRegistry.
        TtsCallbackRegistry.register(this);
    }
}
