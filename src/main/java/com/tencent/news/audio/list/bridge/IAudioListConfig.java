/*
 * Declares the channel and page names an audio list needs, plus a static holder for one registered
 * implementation. setConfig must run before getConfig, which throws a RuntimeException while
 * nothing is registered. Both holder methods first ask PatchRedirectCenter for a redirector and,
 * when one is returned, pass the call to it instead of touching the field.
 */
package com.tencent.news.audio.list.bridge;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public interface IAudioListConfig {

    /**
     * 获取ChannelName
     */
    @NonNull
    String getChannelName();

    /**
     * 获取PageName
     */
    @NonNull
    String getPageName();

    class AudioListConfigHolder {
        /**
         * Single shared slot: each setConfig call overwrites it, and every getConfig caller reads
         * whatever was stored last.
         */
        public static IAudioListConfig config;

        @NonNull
        public static IAudioListConfig getConfig() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22945, (short) 3);
            if (redirector != null) {
                return (IAudioListConfig) redirector.redirect((short) 3);
            } else {
                if (null == config) {
                    throw new RuntimeException("需要注册 IAudioListConfig 相关依赖");
                }
                return config;
            }
        }

        public static void setConfig(@NonNull IAudioListConfig config) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22945, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, config);
            } else {
                AudioListConfigHolder.config = config;
            }
        }
    }
}
