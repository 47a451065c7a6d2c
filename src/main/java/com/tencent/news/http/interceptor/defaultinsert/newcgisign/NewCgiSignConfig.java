/*
 * Data model for the signing config as Gson reads it from JSON: a version number plus a map from
 * each CGI name to the list of parameter names that its signature must include. NewCgiSigner asks
 * getParams for the list of the current CGI.
 */
package com.tencent.news.http.interceptor.defaultinsert.newcgisign;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class NewCgiSignConfig extends TNBaseModel {
    private static final long serialVersionUID = 1478153402404292553L;

    public NewCgiSignConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14774, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The no-argument constructor sets version 1000, which is also the version of the empty
        // fallback in CgiSignConfigManager. A server config therefore needs a version above 1000
        // to replace that fallback.
        cgiConfigVersion = 1000;
    }

    private HashMap<String, SingleCgiConfig> configList;
    public int cgiConfigVersion;

    public List<String> getParams(String cgi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14774, (short) 2);
        if (redirector != null) {
            return (List<String>) redirector.redirect((short) 2, this, cgi);
        }
        // Returns null rather than an empty list when cgi is empty, when the map is missing or
        // empty, or when the CGI is unknown, so callers must treat null as "no extra parameters".
        // For example, a map {"getNews": ["a","b"]} gives ["a","b"] for "getNews" and null for
        // "other".
        if (StringUtil.isEmpty(cgi) || CollectionUtils.isEmptyMap(configList)) {
            return null;
        }
        SingleCgiConfig singleCgiConfig = configList.get(cgi);
        if (singleCgiConfig == null) {
            return null;
        }
        return singleCgiConfig.params;
    }

    public void setConfigList(HashMap<String, SingleCgiConfig> configList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14774, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, configList);
            return;
        }
        this.configList = configList;
    }

    /**
     * One entry of the map. params holds parameter names, not values, and the list is stored as
     * given.
     */
    public static class SingleCgiConfig implements Serializable {
        private static final long serialVersionUID = -7561385222419103507L;
        public List<String> params;

        public SingleCgiConfig(List<String> params) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14773, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, params);
                return;
            }
            this.params = params;
        }
    }
}
