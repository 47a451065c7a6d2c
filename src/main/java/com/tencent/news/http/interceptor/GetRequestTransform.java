/*
 * Decides, per URL, whether a GET request should send its common body parameters as a POST form
 * instead, and wires that change into the request. transformRequest checks the URL with
 * shouldTransform, which reads allow and forbid CGI sets from HttpGetToPostConfig, pulls the body
 * parameters out of the common parameter map with extractBodyParams, and sets a customizer that
 * later rebuilds the request through buildPostCall. Whatever remains in the map is then added as
 * URL parameters. The config comes from remote config unless the static test field is set, and its
 * sets are filled when remote rows are resolved.
 */
package com.tencent.news.http.interceptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.wuwei.WuWeiConfigs;
import com.tencent.news.http.CommonParam;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.okhttp3.FormBody;
import com.tencent.okhttp3.Request;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 将 GET 请求转换为 POST 请求
 */
public class GetRequestTransform {

    /**
     * 配置数据，为空时从无为配置读取
     */
    @VisibleForTesting
    public static HttpGetToPostConfig config;

    /**
     * @param request 请求
     * @param config  请求的公共参数
     */
    public static void transformRequest(@NonNull TNRequest.GetRequest request,
                                        @NonNull Map<String, String> config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14760, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, request, config);
            return;
        }
        // The customizer is assigned on every path, so a request reused for a URL that no longer
        // qualifies does not keep an older POST customizer.
        if (shouldTransform(request.getUrl())) {
            // extractBodyParams removes the body keys from the caller's map, which keeps those
            // parameters out of the URL added below.
            Map<String, String> params = extractBodyParams(config);
            if (params != null && !params.isEmpty()) {
                // The lambda captures this call's params map; it runs later when the request is
                // built and replaces the GET with a POST carrying those form fields.
                request.customizer = (r, builder) -> executePost(params, r, builder);
            } else {
                // With nothing to send in a body, the request stays a GET.
                request.customizer = null;
            }
        } else {
            request.customizer = null;
        }
        // Must come after extraction; called earlier, the body parameters would also land in the
        // URL.
        request.addBasicUrlParams(config);
    }

    public static HttpGetToPostConfig getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14760, (short) 6);
        if (redirector != null) {
            return (HttpGetToPostConfig) redirector.redirect((short) 6);
        }
        // A non-null test value takes precedence over the remote config.
        return config == null ? WuWeiConfigs.getConfig(HttpGetToPostConfig.class) : config;
    }

    public static boolean shouldTransform(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14760, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, url);
        }
        String host = StringUtil.getHost3(url);
        // Only URLs whose host contains the matched domain can be transformed; any other host, or
        // none, gives false.
        if (host != null && host.contains("inews.qq.com")) {
            HttpGetToPostConfig config = getConfig();
            if (config == null) {
                return false;
            }
            // The path is compared without its leading slash, so "/a/b" is looked up as "a/b" in
            // the sets.
            String cgi = UrlUtils.getPathNoLeadingSlash(url);
            // Forbid rules win over allow rules: allow {**ALL**} with forbid {x} lets every CGI
            // except x use POST.
            if (config.mAllowCgi.size() == 0
                    || config.mForbidCgi.contains("**ALL**")
                    || config.mForbidCgi.contains(cgi)) {
                // 如果 allow cgi 列表是空的，则认为所有的 CGI 都不能使用 POST
                // 如果 forbid 列表有 ** ALL ** 表示所有 CGI 都不能使用 POST
                // 如果 forbid 列表直接包含了 CGI，表示这个 CGI 不能使用 POST
                return false;
            } else if (config.mAllowCgi.contains("**ALL**") || config.mAllowCgi.contains(cgi)) {
                // 如果 allow 列表有 ** ALL ** 表示所有 CGI 都可用 POST
                // 如果 allow 列表有包含当前的 CGI，则可用 POST
                return true;
            }
        }
        // A CGI not named in a non-empty allow set, with no **ALL** marker, stays a GET.
        return false;
    }

    public static Request executePost(Map<String, String> params, TNRequest.GetRequest request, Request.Builder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14760, (short) 7);
        if (redirector != null) {
            return (Request) redirector.redirect((short) 7, params, request, builder);
        }
        return buildPostCall(builder, params);
    }

    public static Map<String, String> extractBodyParams(Map<String, String> config) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14760, (short) 3);
        if (redirector != null) {
            return (Map<String, String>) redirector.redirect((short) 3, config);
        }
        Map<String, String> params = new HashMap<>();
        // Every key in CommonParam.bodyParams is removed from config even when its value is empty,
        // but only non-empty values are copied, so an empty-valued key disappears from both URL
        // and body.
        for (int i = 0; i < CommonParam.bodyParams.length; i++) {
            String p = config.remove(CommonParam.bodyParams[i]);
            if (!StringUtil.isEmpty(p)) {
                params.put(CommonParam.bodyParams[i], p);
            }
        }
        return params;
    }

    public static Request buildPostCall(@NonNull Request.Builder builder, @NonNull Map<String, String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14760, (short) 4);
        if (redirector != null) {
            return (Request) redirector.redirect((short) 4, builder, params);
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (int i = 0; i < CommonParam.bodyParams.length; i++) {
            // Fields are added in CommonParam.bodyParams order and only for non-empty values; keys
            // in params outside that list are not sent.
            if (!StringUtil.isEmpty(params.get(CommonParam.bodyParams[i]))) {
                formBuilder.add(CommonParam.bodyParams[i], params.get(CommonParam.bodyParams[i]));
            }
        }
        // Sets the builder's method to POST with this form while keeping its URL and headers, then
        // returns the built request.
        return builder.post(formBuilder.build()).build();
    }

    @SaveConfig
    @WuWeiKey(value = "wuwei_ww_http_get_to_post_config2", batchLoad = true)
    public static class HttpGetToPostConfig extends BaseWuWeiConfig<HttpGetToPostConfig.GetToPostData> {
        private static final long serialVersionUID = -9179869791360328176L;

        /**
         * Hold exact CGI paths or the marker "**ALL**", parsed from the comma-separated config
         * strings.
         */
        public Set<String> mAllowCgi;
        public Set<String> mForbidCgi;

        public HttpGetToPostConfig() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14759, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            mAllowCgi = new HashSet<>();
            mForbidCgi = new HashSet<>();
        }

        @Override
        public void onConfigResolved() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14759, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            super.onConfigResolved();
            // Only the first config row is read; without one, the sets stay as they are.
            GetToPostData data = getFirst();
            if (data == null) {
                return;
            }

            updateList(data.allow_cgi_list, mAllowCgi);
            updateList(data.forbid_cgi_list, mForbidCgi);
        }

        private void updateList(@Nullable String string, @NonNull Set<String> list) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14759, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, string, list);
                return;
            }
            // Splits on commas with no trimming, so "a, b" yields "a" and " b"; entries are only
            // ever added, so values from earlier resolves remain, and a null or empty string
            // leaves the set unchanged.
            if (string != null && string.length() > 0) {
                list.addAll(Arrays.asList(string.split(",")));
            }
        }

        public static class GetToPostData extends BaseWuWeiConfig.WuWeiConfigRow {
            private static final long serialVersionUID = 7878977257255832887L;
            public String allow_cgi_list;
            public String forbid_cgi_list;

            public GetToPostData() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14758, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this);
                }
            }
        }
    }
}
