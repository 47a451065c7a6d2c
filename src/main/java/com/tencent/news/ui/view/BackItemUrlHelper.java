/*
 * Attaches the serialized item, the channel id and a fixed "detail" source as query parameters to
 * a URL, but only when the URL uses the app's own scheme. logBackParams reads the parameters back
 * from a received Uri.
 */
package com.tencent.news.ui.view;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.redirect.utils.ArticleUrlChecker;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

public class BackItemUrlHelper {

    public static String appendBackParams(String url, Item item, String channel) {
        // A null item leaves the URL untouched, so no partial parameter set is ever appended.
        if (item == null) {
            return url;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("backItem", ItemClassifier.toJsonSafe(item));
        hashMap.put("channelId", channel);
        hashMap.put("backClickReportFrom", "detail");
        return appendQueryParams(url, hashMap);
    }

    public static String appendQueryParams(String url, Map<String, String> map) {
        // Any of an empty URL, an empty map or a foreign scheme returns the input unchanged.
        // Values are appended, not replaced, and HashMap order means the parameter order in the
        // result is not fixed.
        if (!TextUtils.isEmpty(url) && !CollectionUtils.isEmptyMap(map) && ArticleUrlChecker.isQqNewsScheme(url)) {
            Uri.Builder buildUpon = Uri.parse(url).buildUpon();
            if (buildUpon == null) {
                return url;
            }
            for (String key : map.keySet()) {
                buildUpon.appendQueryParameter(key, map.get(key));
            }
            return buildUpon.toString();
        }
        return url;
    }

    public static void logBackParams(Uri uri) {
        if (uri == null) {
            return;
        }
        String backScheme = uri.getQueryParameter("backScheme");
        String backItem = uri.getQueryParameter("backItem");
        // Returns early unless at least one of the two back parameters is present.
        if (TextUtils.isEmpty(backScheme) && TextUtils.isEmpty(backItem)) {
            return;
        }
        uri.toString();
    }
}
