/*
 * Mutable set of container options, a name plus three lifetime flags that start false; create
 * simply calls the constructor, and toString prints each value followed by the hash code in
 * hexadecimal.
 */
package com.tencent.okweb.framework.config;

public class WebOptions {

    /**
     * SDK 名称
     */
    public String webName;

    /**
     * SDK/容器是否应该在后台预加载 URL
     */
    public boolean needPreloadUrl = false;

    /**
     * SDK/容器是否应该点击返回时不销毁容器，而将其缓存
     */
    public boolean needCacheWebView = false;

    /**
     * SDK/容器是否应该点击返回时，不执行销毁，并不缓存，让其一直存活
     */
    public boolean noDestroy = false;

    public static WebOptions create() {
        return new WebOptions();
    }


    @Override
    public String toString() {
        return "{"+" webName: " + webName +"\n"
                +"isNeedCacheWebView: " + needCacheWebView+"\n"
                +"isNeedPreloadUrl: "+needPreloadUrl+"\n"
                +"isNoDestroy: "+noDestroy+"\n"
                +"object is @" + Integer.toHexString(hashCode());
    }
}
