/*
 * Extends the key/value config with a platform tag on each row. getKey and getValue return the
 * row's key and value only when the tag is "android" or "all", and an empty string otherwise.
 * Because the inherited cacheToMap skips empty keys, rows for other platforms never reach dataMap
 * or the manager. This filtering needs no change to the parse path.
 */
package com.tencent.news.utils.config;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 将节点作为字段名的model
 * 1. 满足data的对象可以直接反序列化
 * 2. 满足field分别是 key,value的可以反序列化
 * 增加了按照，平台筛选的功能
 *
 */
public abstract class WuWeiPlatformKVMapConfig extends WuWeiKVMapConfig<WuWeiPlatformKVMapConfig.Data> {

    /**
     * Matched with equals, so the match is exact and case-sensitive, and a null platform matches
     * neither value.
     */
    private static final String ANDROID_PLATFORM = "android";
    private static final String ALL_PLATFORM = "all";

    private static final long serialVersionUID = 3647662457574790488L;

    public static class Data extends WuWeiKVMapConfig.Data {
        private static final long serialVersionUID = -3023619079418633759L;
        // 平台信息，如：android，all
        public String platform;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36904, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        private boolean isTargetPlatform() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36904, (short) 4);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 4, this);
            }
            // For example, platform "ios" or "Android" gives false.
            if (ANDROID_PLATFORM.equals(platform) || ALL_PLATFORM.equals(platform)) {
                return true;
            }

            return false;
        }

        public String checkPlatformAndGetKey() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36904, (short) 5);
            if (redirector != null) {
                return (String) redirector.redirect((short) 5, this);
            }
            // Defaults to "" rather than null, which lets StringUtil.isEmpty in cacheToMap reject
            // the row.
            String ret = "";
            if (isTargetPlatform()) {
                ret = key;
            }

            return ret;
        }


        public String checkPlatformAndGetValue() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36904, (short) 6);
            if (redirector != null) {
                return (String) redirector.redirect((short) 6, this);
            }
            String ret = "";
            if (isTargetPlatform()) {
                ret = value;
            }

            return ret;
        }

        /**
         * Sends the base read through the platform check: key "x" on platform "ios" returns "",
         * and cacheToMap skips that row.
         */
        @Override
        public String getKey() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36904, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return checkPlatformAndGetKey();
        }

        /**
         * Paired with getKey, so a filtered row yields an empty value as well as an empty key.
         */
        @Override
        public String getValue() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36904, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            return checkPlatformAndGetValue();
        }
    }

    public WuWeiPlatformKVMapConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36905, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }
}
