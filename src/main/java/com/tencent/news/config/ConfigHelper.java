/*
 * Supplies the pieces of the remote config request. One is a StringParser whose parse hands the
 * response to RemoteConfigParser2. Another is a base header map copied from the city parameters.
 * The last is an extra header map with the target SDK, any pending scheme source and, in debug
 * builds, the bucket values.
 */
package com.tencent.news.config;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.api.parser.RemoteConfigParser2;
import com.tencent.news.http.interceptor.CityParamInterceptor;
import com.tencent.news.model.pojo.RemoteConfig;
import com.tencent.news.shareprefrence.ConfigBucketStore;
import com.tencent.news.startup.utils.SchemeFromHolder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.base.command.StringParser;

import java.util.HashMap;
import java.util.Map;

public class ConfigHelper {

    @NonNull
    public static StringParser createRemoteConfigCommand() {
        return new StringParser() {
            @Override
            public Object parse(String response) throws Exception {
                return parseRemoteConfig(response);
            }

            public RemoteConfig parseRemoteConfig(String response) throws Exception {
                return RemoteConfigParser2.getInstance().parseString(response);
            }
        };
    }

    @NonNull
    public static HashMap<String, String> getBaseHeaders() {
        // A fresh map per call, so callers may add to it without touching the city parameters.
        final HashMap<String, String> map = new HashMap<>();

        Map<String, String> cityParams;
        cityParams = CityParamInterceptor.cityParams();
        if (!CollectionUtils.isEmptyMap(cityParams)) {
            map.putAll(cityParams);
        }
        return map;
    }

    @NonNull
    public static HashMap<String, String> getExtraHeaders() {
        final HashMap<String, String> map = new HashMap<>();
        // Concatenating with "" turns the int SDK level into its decimal string.
        map.put("targetsdk", "" + AppUtil.getTargetSdkVersion());
        String schemeFrom = SchemeFromHolder.consumeSchemeFrom();
        // The scheme source is fetched on every call, and newFrom is sent only when that value is
        // non-empty.
        if (!TextUtils.isEmpty(schemeFrom)) {
            map.put("newFrom", schemeFrom);
        }
        // Bucket values are added only in debug builds.
        if (AppUtil.isDebugMode()) {
            map.put("bucket", ConfigBucketStore.getNewsBucket());
            map.put("push_bucket", ConfigBucketStore.getNewsPushSrc());
            map.put("video_bucket", ConfigBucketStore.getVideoBucket());
        }
        return map;
    }

}
