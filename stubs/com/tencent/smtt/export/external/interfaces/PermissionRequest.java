package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/*
 * Stand-in for the X5 (TBS) web SDK (outside code): no X5 core is loaded here, the pages run in the
 * system WebView.
 */
public interface PermissionRequest {

    Uri getOrigin();

    String[] getResources();

    void grant(String[] resources);

    void deny();
}
