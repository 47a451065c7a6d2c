package com.tencent.news.report.transparam;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;

/**
 * 该类负责按 modId 记录 uri 中携带的 "jumpTraceId"
 */
public class JumpTraceCache {
    /**
     * Keyed by modId and holding only non-empty values written by recordJumpTrace. The map is
     * public, so other code can also change it directly.
     */
    public final static HashMap<String, String> jumpTraces;

    static {
        // Patch slot 5 covers this static initializer. When a redirector is present, the map is
        // left null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26585, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5);
            jumpTraces = null;
        } else {
            jumpTraces = new HashMap<>();
        }
    }

    /**
     * 获取 modId 对应的 "jumpTraceId"，没有记录时返回空串
     *
     * @param modId mod id for app
     * @return 对应的jumptraceId
     */
    public static String getJumpTraceId(final String modId) {
        // When a patch redirector exists for slot 3, its result is returned as is and the local
        // lookup is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26585, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, modId);
        }
        // The containsKey check makes an absent modId return "" rather than null. A null modId
        // also gives "", because recordJumpTrace never stores an empty key.
        if (jumpTraces.containsKey(modId)) {
            return jumpTraces.get(modId);
        }
        return "";
    }

    /**
     * 移除 modId 对应的 "jumpTraceId"
     *
     * @param modId mod id for app
     */
    public static void removeJumpTrace(final String modId) {
        // When slot 4 is redirected, the local map is not touched at all.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26585, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, modId);
            return;
        }
        // Removing a modId that was never recorded does nothing.
        jumpTraces.remove(modId);
    }

    /**
     * 从 uri 的 "jumpTraceId" 参数中解析出值，并按 modId 记录下来
     *
     * @param modId mod id for app
     * @param uri   传入的uri，解析出来获取
     */
    public static void recordJumpTrace(final String modId, final Uri uri) {
        // When slot 2 is redirected, nothing is parsed or stored here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26585, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, modId, uri);
            return;
        }
        // Null and empty modIds are rejected, so the map never gets a null or "" key.
        if (TextUtils.isEmpty(modId)) {
            return;
        }
        if (uri == null) {
            return;
        }
        // Android's getQueryParameter returns the decoded value of the first "jumpTraceId"
        // occurrence, or null if the parameter is absent. It throws for opaque URIs such as
        // "mailto:x".
        final String jumpTraceId = uri.getQueryParameter("jumpTraceId");
        // An empty or missing parameter keeps any earlier entry for this modId. It does not clear
        // it.
        if (TextUtils.isEmpty(jumpTraceId)) {
            return;
        }
        // A later record for the same modId overwrites the earlier value.
        jumpTraces.put(modId, jumpTraceId);
    }
}
