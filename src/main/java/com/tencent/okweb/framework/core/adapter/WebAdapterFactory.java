package com.tencent.okweb.framework.core.adapter;

import com.tencent.okweb.webview.adapter.WebViewAdapter;

public class WebAdapterFactory {

    /**
     * 创建一个 WebAdapter
     *
     * @param url {@link String} URL 信息
     * @return {@link WebAdapter} WebAdapter 实例
     */

    public static WebAdapter createAdapter(String url) {
        //处理默认定制
        return new WebViewAdapter();
    }
}
