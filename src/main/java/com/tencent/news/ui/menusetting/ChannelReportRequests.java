/*
 * Builds a GET request to writeHostUrl plus reportLog that reports a list of channel keys under
 * op=user_chlid. The keys travel as a bracketed, quoted, comma-separated string in the data
 * parameter, and retry is turned off. The method only builds and returns the request.
 */
package com.tencent.news.ui.menusetting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.renews.network.base.command.CacheHttpRequest;

import java.util.List;

public class ChannelReportRequests {
    public static CacheHttpRequest buildChannelReport(List<? extends IChannelModel> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11837, (short) 2);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 2, list);
        }
        final CacheHttpRequest r = new CacheHttpRequest();
        r.setImageRequest(true);
        r.setBody(HttpTagDispatch.HttpTag.REPORT_CHANNEL_CHANGE);
        r.setAllowLongBack(true);
        r.setMethod("GET");

        r.setUrl(UrlConstants.writeHostUrl + "reportLog");
        r.setRetry(false);

        r.addUrlParam("op", "user_chlid");

        // For keys a and b, the loop leaves ["a","b", and the step below turns the trailing comma
        // into the closing bracket, giving ["a","b"].
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (IChannelModel subChannel : list) {
            buffer.append("\"").append(subChannel.getChannelKey()).append("\",");
        }
        // Swaps the trailing comma for the closing bracket; with an empty list the closing bracket
        // is appended instead, giving "[]".
        if (list.isEmpty()) {
            buffer.append("]");
        } else {
            buffer.replace(buffer.length() - 1, buffer.length(), "]");
        }
        r.addUrlParam("data", buffer.toString());
        return r;
    }
}
