/*
 * Holds the identifiers and canvas data of one ad page and lazily creates its DownloadProxy,
 * seeding the proxy with the page's oid, clickId and reportUrl. appId and channelId are not passed
 * to the proxy here, so they must be set on the returned proxy before its init is called.
 */
package com.tencent.ads.legonative.service;

import android.content.Context;

public class XJPageInfo {

    private String oid;
    private String advertiserId;
    private String channelId;
    private String clickId;
    private String reportUrl;
    private String canvasData;

    private DownloadProxy downloadProxy;

    private Context context;

    public XJPageInfo(String oid, String advertiserId, String clickId, String reportUrl, String canvasData,
                      Context context) {
        this.oid = oid;
        this.advertiserId = advertiserId;
        this.clickId = clickId;
        this.reportUrl = reportUrl;
        this.canvasData = canvasData;
        this.context = context;
    }

    public String getAdvertiserId() {
        return advertiserId;
    }

    public String getCanvasData() {
        return canvasData;
    }

    public String getClickId() {
        return clickId;
    }

    /**
     * Synchronized so that concurrent first calls share one proxy instead of each creating its
     * own; every later call returns that same instance.
     */
    public synchronized DownloadProxy getDownloadProxy() {
        if (downloadProxy == null) {
            downloadProxy = new DownloadProxy(context);
            downloadProxy.setOid(oid);
            downloadProxy.setClickId(clickId);
            downloadProxy.setReportUrl(reportUrl);
        }
        return downloadProxy;
    }

    public String getOid() {
        return oid;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(oid);
        builder.append(",");
        builder.append(advertiserId);
        builder.append(",");
        builder.append(channelId);
        builder.append(",");
        builder.append(clickId);

        // The proxy part is appended only once getDownloadProxy has created a proxy, so the output
        // has four or five comma-separated parts.
        if (downloadProxy != null) {
            builder.append(",");
            builder.append(downloadProxy.toString());
        }
        return builder.toString();
    }
}
