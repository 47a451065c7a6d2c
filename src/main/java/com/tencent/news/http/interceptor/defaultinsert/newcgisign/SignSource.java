package com.tencent.news.http.interceptor.defaultinsert.newcgisign;

/**
 * Supplies a CGI name and parameter values so a signature can be built independently of the
 * request type.
 */
public interface SignSource {
    /**
     * 获取CGI名称
     */
    String getCgi();

    /**
     * 根据参数名, 获取对应的值
     *
     * @param paramName 参数名
     * @return 对应的值, 没有返回null
     */
    String getParam(String paramName);
}
