/*
 * Builds a small text payload and hands it to a post routine that does nothing unless a redirector
 * replaces it. bossReportRunnableRun chains the two. Because getUploadData and executeHttpPost
 * each look up their own redirector under class id 11964, either one can be replaced alone.
 */
package com.tencent.news.startup.hook;

import android.content.Context;

import androidx.annotation.Keep;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.global.AppInfo2;

import java.nio.charset.StandardCharsets;

@Keep
public class OdkHook {
    public OdkHook() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11964, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static byte[] getUploadData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11964, (short) 2);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 2);
        }
        // Concatenation turns the int into decimal text, and the string is then encoded as UTF-8
        // bytes.
        String strData = "BossId=" + 12345;
        return strData.getBytes(StandardCharsets.UTF_8);
    }

    public static void executeHttpPost(Context context, byte[] data) {
        // 默认不发送请求, 仅可被补丁替换
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11964, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, context, data);
        }
    }

    public static void bossReportRunnableRun() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11964, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        // Uses the application context from AppInfo2 rather than one supplied by a caller.
        executeHttpPost(AppInfo2.getApplication(), getUploadData());
    }
}
