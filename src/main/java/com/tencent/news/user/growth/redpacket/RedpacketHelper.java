/*
 * Builds the red-packet page URL from a base supplied by RedPacketApi plus a query string, then
 * opens that page with an Intent from the same service. When the service is missing, the open path
 * goes to the "/home" route instead. openRedpacketPage calls openRedpacketPageWithParams with no
 * params, no from and no accessibility flag, and that method calls buildRedpacketUrl. Each method
 * may be handed to a redirector under class id 23615.
 */
package com.tencent.news.user.growth.redpacket;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.user.growth.redpacket.api.RedPacketApi;

import java.util.Map;

public class RedpacketHelper {

    /**
     * Keys that are null or blank are skipped, and so are values that are null or empty. The
     * remaining pairs are appended as given in map iteration order, each as key=value&. For
     * example, {a=1, b=""} gives "a=1&", and the URL becomes base?a=1& with the trailing ampersand
     * kept.
     */
    public static String buildRedpacketUrl(@Nullable Map<String, String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23615, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, (Object) params);
        }
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                if (key != null && key.trim().length() > 0) {
                    String value = params.get(key);
                    if (value != null && value.length() > 0) {
                        sb.append(key).append("=").append(value).append("&");
                    }
                }
            }
        }
        Services.instance();
        String url = Services.get(RedPacketApi.class).getRedPacketPage();
        // When no pair survives, the base URL is returned unchanged and no "?" is added.
        if (sb.length() > 0) {
            url += "?" + sb;
        }
        return url;
    }

    @Deprecated
    public static void openRedpacketPage(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23615, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) context);
            return;
        }
        openRedpacketPageWithParams(context, null, null, false);
    }

    @Deprecated
    public static void openRedpacketPageWithParams(Context context, Map<String, String> params, String from, boolean needAddA11Y) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23615, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{context, params, from, Boolean.valueOf(needAddA11Y)});
            return;
        }
        String url = buildRedpacketUrl(params);
        // A null or blank from becomes "RedpacketPage", so the service always receives a non-blank
        // source.
        if (from == null || from.trim().length() == 0) {
            from = "RedpacketPage";
        }
        Services.instance();
        final RedPacketApi service = Services.get(RedPacketApi.class);
        // A missing service sends the user to the "/home" route instead of the red-packet page.
        if (service == null) {
            RouterFacade.build(context, "/home").navigate();
            return;
        }
        Intent intent = service.newRedPacketIntent(context, url, from, needAddA11Y);
        context.startActivity(intent);
    }
}
