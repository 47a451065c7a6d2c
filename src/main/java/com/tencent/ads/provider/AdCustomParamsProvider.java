/*
 * Hook that lets the host app add its own ad request parameters.
 */
package com.tencent.ads.provider;

import java.util.Map;

public interface AdCustomParamsProvider {

    /**
     * 用于app往广告请求cgi中追加自定义参数
     * @param params 追加自定义参数处
     */
    void appendParams(Map<String, String> params);
}
