/*
 * Builds beacon events from a request or url: sendRequestEvent copies the request config's params,
 * sendUrlEvent copies the url's query parameters, and each adds the request interface key before
 * report(). sendContentClick puts the url itself under that key and merges an optional map.
 */
package com.tencent.news.report.beaconreport;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.Map;
import java.util.Set;

public class BeaconRequestReport {

    public static void sendContentClick(String url, @Nullable Map<String, String> map) {
        new BeaconEventBuilder(BeaconEventCode.CONTENT_CLICK)
                .put2(BeaconEventKey.REQUEST_INTERFACE, url)
                .withMap(map)
                .report();
    }

    // 通过request属性及接口上报事件
    public static void sendRequestEvent(@BeaconEventCode String eventCode, TNRequest request, String requestInterface) {
        // A null request or config sends no event at all, rather than a bare one.
        if (request != null && request.getConfig() != null) {
            new BeaconEventBuilder(eventCode)
                    .withMap(request.getConfig().getAllParams())
                    .put2(BeaconEventKey.REQUEST_INTERFACE, requestInterface)
                    .report();
        }
    }

    // 通过URL属性及接口上报事件
    public static void sendUrlEvent(@BeaconEventCode String eventCode, String url, String requestInterface) {
        if (StringUtil.isEmpty(url)) {
            return;
        }

        BeaconEventBuilder beaconEventBuilder = new BeaconEventBuilder(eventCode);
        try {
            Uri uri = Uri.parse(url);
            // A null parse result sends nothing, while an exception below still reports whatever
            // keys were added before it.
            if (uri == null) {
                return;
            }

            Set<String> keySet = uri.getQueryParameterNames();
            for (String key : keySet) {
                beaconEventBuilder.put2(key, uri.getQueryParameter(key));
            }
        } catch (Exception ignore) {
            // ignore
        }

        beaconEventBuilder.put2(BeaconEventKey.REQUEST_INTERFACE, requestInterface)
                .report();
    }
}
