/*
 * Keeps a downloaded font resource in step with remote config. updateFontRes reads the URL and MD5
 * from RemoteValueConfig and starts a download to the URL's local font path only when
 * isFontResOutdated reports a mismatch.
 */
package com.tencent.news.newsurvey.dialog.font;

import android.text.TextUtils;

import com.tencent.news.font.FontDownloadUtilKt;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.utils.WebViewResUpdateHelper;

import java.io.File;

public class FontResUpdater {

    public static void updateFontRes() {
        String fontUrl =  RemoteValueConfig.getFontUrl();
        String fontMd5 = RemoteValueConfig.getFontMd5();
        if(isFontResOutdated(fontUrl, fontMd5)) {
            String fontPath = FontDownloadUtilKt.getFontPath(fontUrl);
            WebViewResUpdateHelper.getInstance().downloadNewRes(fontUrl, fontPath, fontMd5);
        }
    }

    public static String readFontResContent(String fontUrl) {
        if(!TextUtils.isEmpty(fontUrl)) {
            String resPath = FontDownloadUtilKt.getFontPath(fontUrl);
            File file = new File(resPath);
            if(file.exists()) {
                return StringUtil.readFileText(file);
            }
        }
        // The same empty result covers both an empty URL and a missing file.
        return "";
    }

    /**
     * Returns false when either value is empty, so no download starts. Otherwise returns true when
     * the local file's text is empty or missing, or differs from the MD5 ignoring case.
     */
    public static boolean isFontResOutdated(String fontUrl, String fontMd5) {
        if (TextUtils.isEmpty(fontUrl) || TextUtils.isEmpty(fontMd5)) {
            return false;
        }

        String content = readFontResContent(fontUrl);
        return TextUtils.isEmpty(content) || !content.equalsIgnoreCase(fontMd5);
    }
}
