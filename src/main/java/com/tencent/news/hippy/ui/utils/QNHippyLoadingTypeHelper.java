package com.tencent.news.hippy.ui.utils;

import com.tencent.news.utils.text.UrlUtils;

/**
 * How a hippy page wants its loading shown, as its url's "loadingType" query names it.
 */
public class QNHippyLoadingTypeHelper {

    public enum Style {
        NO_LOADING("noLoading");

        private final String value;

        Style(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static String getLoadingType(String hippyUrl) {
        return UrlUtils.getQueryParam(hippyUrl, "loadingType");
    }
}
