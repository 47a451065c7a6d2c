package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

/*
 * Stand-in for the X5 (TBS) web SDK (outside code): no X5 core is loaded here, the pages run in the
 * system WebView.
 */
public interface SslError {

    int getPrimaryError();

    String getUrl();

    SslCertificate getCertificate();

    boolean hasError(int error);
}
