/*
 * Logs web view load errors with their code, description and failing URL, reaching the
 * controller's log and tag through the binding and its factory.
 */
package com.tencent.ilive.pendantcomponent;

import com.tencent.okweb.webview.listeners.WebViewErrorListener;

public class PendantWebErrorListener implements WebViewErrorListener {

    public final PendantWebViewBinding binding;

    public PendantWebErrorListener(PendantWebViewBinding binding) {
        this.binding = binding;
    }

    /**
     * 加载遇到错误
     */
    @Override
    public void onError(int errorCode, String description, String failingUrl) {
        binding.factory.viewController.componentImpl.getLog().e(PendantViewController.TAG, "onReceivedErr errorCode " + errorCode + " description " + description + " failingUrl " + failingUrl);
    }
}
