package com.tencent.smtt.sdk;

/*
 * Stand-in for the X5 (TBS) web SDK (outside code): no X5 core is loaded here, the pages run in the
 * system WebView.
 */
public class WebStorage {

    public interface QuotaUpdater {

        void updateQuota(long newQuota);
    }
}
