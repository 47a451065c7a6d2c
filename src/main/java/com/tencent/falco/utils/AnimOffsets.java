package com.tencent.falco.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Url helpers of the web component.
 */
public final class AnimOffsets {
    private AnimOffsets() {
    }

    /** The cookie domain of url: its last two host labels with a leading dot (".qq.com"). */
    public static String getDomain(String url) {
        String host = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        String[] labels = host.split("\\.");
        if (labels.length < 2) {
            return host;
        }
        return "." + labels[labels.length - 2] + "." + labels[labels.length - 1];
    }
}
