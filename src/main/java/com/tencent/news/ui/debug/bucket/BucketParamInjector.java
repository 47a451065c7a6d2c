/*
 * In debug builds, copies experiment-bucket parameters stored by ExtBucketSp into an outgoing
 * request. inject stops on release mode, a null request, an empty store or a missing URL.
 * Otherwise buildParams picks the stored items whose cgi names occur in the URL, and appendParams
 * adds each resulting pair to the request body for POST configs or to its URL parameters for GET
 * configs.
 */
package com.tencent.news.ui.debug.bucket;

import androidx.annotation.NonNull;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class BucketParamInjector {

    public static void inject(TNRequest request) {
        if (!AppUtil.isDebugMode()) {
            return;
        }
        if (request == null) {
            return;
        }
        List<ExtBucketSp.DataItem> dataList = ExtBucketSp.getAllItems();
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        String url = getUrl(request);

        if (url == null) {
            return;
        }

        Map<String, String> paramMap = buildParams(dataList, url);
        String after = appendParams(request, url, paramMap);
        log("after url:" + after);
    }

    /**
     * Maps each item's paramName to its selectedIds joined with commas, for every non-null cgi
     * that matches the URL. Items sharing a paramName overwrite each other, so the last match in
     * list order wins. Example: paramName p, cgi [getList], ids [1,2] gives p=1,2 for a URL
     * containing /getList.
     */
    @NonNull
    public static Map<String, String> buildParams(List<ExtBucketSp.DataItem> dataList, String url) {
        Map<String, String> paramMap = new HashMap<String, String>();
        for (ExtBucketSp.DataItem it : dataList) {
            if (it == null) {
                continue;
            }
            if (it.cgi == null || it.cgi.size() <= 0) {
                continue;
            }
            for (String cgi : it.cgi) {
                if (cgi == null) {
                    continue;
                }
                if (matchesCgi(url, cgi)) {
                    paramMap.put(it.paramName, StringUtil.joinCollection(it.selectedIds, ",", false));
                }
            }
        }
        return paramMap;
    }

    /**
     * Plain substring match on the slash-prefixed name, so cgi getList also matches a URL
     * containing /getListMore.
     */
    public static boolean matchesCgi(String url, String cgi) {
        return url.contains("/" + cgi);
    }

    @Nullable
    public static String getUrl(TNRequest request) {
        String urlString = request.getUrlString();
        if (urlString == null || urlString.length() == 0) {
            return null;
        }
        log("inject url:" + urlString);
        return urlString;
    }

    public static String appendParams(@NonNull TNRequest request, String url, Map<String, String> params) {
        if (params.size() > 0) {
            if (!url.contains("?")) {
                url = url + "?";
            }
            TNRequestBuilder config = request.getConfig();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Every pair also goes onto the local string with a trailing ampersand, so two
                // pairs give ?a=1&b=2&; inject uses that string only for logging.
                url += e.getKey() + "=" + e.getValue() + "&";
                if (config instanceof TNRequest.PostRequest) {
                    TNRequest.PostRequest post = (TNRequest.PostRequest) config;
                    post.addBodyParam(e.getKey(), e.getValue(), null);
                    log("add to body,key:" + e.getKey() + "/value:" + e.getValue());
                }

                if (config instanceof TNRequest.GetRequest) {
                    config.addUrlParams(e.getKey(), e.getValue());
                    log("add to url,key:" + e.getKey() + "/value:" + e.getValue());
                }
            }
        }
        return url;
    }

    public static void log(String msg) {
        // Logging is disabled.
    }
}
