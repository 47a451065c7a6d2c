/*
 * Claims sendRequest calls whose url host is fetchLocalData and passes the parsed Uri and the
 * promise to DataLoaderDispatcher. Any other sendRequest is declined, so a different handler can
 * send it as a normal request.
 */
package com.tencent.news.hippy.core.bridge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.hippy.data.DataLoaderDispatcher;

public class LocalDataBridge implements BridgeHandler {
    @Override
    public boolean handle(Context context, String className, HippyMap bridgeInfo, Promise promise) {
        if (isFetchLocalDataRequest(className, bridgeInfo)) {
            DataLoaderDispatcher.loadData(Uri.parse(bridgeInfo.getString("url")), promise);
            return true;
        }
        return false;
    }

    /**
     * 判断是否是本地请求
     */
    public final boolean isFetchLocalDataRequest(String className, HippyMap bridgeInfo) {
        if (!Method.sendRequest.equals(className)) {
            return false;
        }
        if (bridgeInfo == null) {
            return false;
        }
        String url = bridgeInfo.getString("url");
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        if (!Method.fetchLocalData.equals(uri.getHost())) {
            return false;
        }
        return true;
    }
}
