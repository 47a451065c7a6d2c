/*
 * Declares how a resource given by URL, with an optional MD5, is loaded either for use now or
 * ahead of time, and how the outcome is reported. The caller passes a ResourceInfo together with a
 * ResourceLoadListener. Every listener method gets that same kind of ResourceInfo back, so one
 * listener can tell its requests apart: a start signal, a local File on success, or an error
 * message on failure.
 */
package com.tencent.ams.xsad.rewarded.loader;

import java.io.File;
import java.util.Locale;

public interface ResourceLoader2 {

    /**
     * 资源信息的包装实体类
     */
    class ResourceInfo {
        /**
         * The constructor always overwrites this -1 default, so only the factories below decide
         * the value.
         */
        public int type = -1;

        public String url;

        /**
         * 可以为 null
         */
        public String md5;

        public ResourceInfo(int type, String url, String md5) {
            this.type = type;
            this.url = url;
            this.md5 = md5;
        }

        public static ResourceInfo createFromUrl(String url) {
            return createFromUrlAndMd5(url, null);
        }

        public static ResourceInfo createFromUrlAndMd5(String url, String md5) {
            // Both factories fix type to 0; createFromUrl comes through here with a null md5.
            return new ResourceInfo(0, url, md5);
        }

        @Override
        public String toString() {
            // Formats with the default locale, for example "(type:0, url:…, md5:null)".
            return String.format(Locale.getDefault(), "(type:%d, url:%s, md5:%s)", type, url, md5);
        }
    }

    /**
     * 加载资源
     * @param resourceInfo 资源信息
     * @param listener 加载结果的监听器
     */
    void load(ResourceInfo resourceInfo, ResourceLoadListener listener);

    /**
     * 预加载资源
     * @param resourceInfo 资源信息
     * @param listener 加载结果的监听器
     */
    void preload(ResourceInfo resourceInfo, ResourceLoadListener listener);

    interface ResourceLoadListener {
        void onLoadStart(ResourceInfo resourceInfo);
        void onLoadFinish(ResourceInfo resourceInfo, File file);
        void onLoadFailed(ResourceInfo resourceInfo, String errorMsg);
    }
}
