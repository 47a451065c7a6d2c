package com.tencent.thumbplayer.core.downloadproxy.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the download proxy SDK's factory: one proxy per service id. The native proxy is not
 * part of this build, so a proxy keeps its settings but starts no task (startPlay answers -1 and
 * there is no local url); nothing is downloaded.
 */
public class TPDownloadProxyFactory {

    private static final Map<Integer, ITPDownloadProxy> PROXIES = new HashMap<>();

    public static synchronized ITPDownloadProxy getTPDownloadProxy(int serviceType) {
        ITPDownloadProxy proxy = PROXIES.get(serviceType);
        if (proxy == null) {
            proxy = new StandInProxy();
            PROXIES.put(serviceType, proxy);
        }
        return proxy;
    }

    private static final class StandInProxy implements ITPDownloadProxy {
        private TPDLProxyInitParam param;
        private ITPDLProxyLogListener logListener;
        private String storagePath;

        @Override
        public int init(Context context, TPDLProxyInitParam param) {
            this.param = param;
            return 0;
        }

        @Override
        public void setLogListener(ITPDLProxyLogListener listener) {
            this.logListener = listener;
        }

        @Override
        public void updateStoragePath(String path) {
            this.storagePath = path;
        }

        @Override
        public int startPlay(String keyId, TPDownloadParam param, ITPPlayListener listener) {
            return -1;
        }

        @Override
        public String getPlayUrl(int taskId, int urlType) {
            return null;
        }

        @Override
        public int pauseDownload(int taskId) {
            return -1;
        }

        @Override
        public void stopPlay(int taskId) {
        }
    }
}
