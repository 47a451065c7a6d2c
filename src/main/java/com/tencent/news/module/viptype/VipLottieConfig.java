/*
 * Declares a config type registered under the WuWeiKey annotation and marked with SaveConfig,
 * whose rows are Data objects. Each row carries two DiffuseLimitConf values, a default one and an
 * "exp" one, exposed only through getters. Behavior beyond the constructors comes from
 * BaseWuWeiConfig and the annotations.
 */
package com.tencent.news.module.viptype;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.config.BaseWuWeiConfig;
import com.tencent.news.utils.config.annotation.SaveConfig;
import com.tencent.news.utils.config.annotation.WuWeiKey;

// 小热推动画配置
@WuWeiKey(value = "wuwei_ww_lottile_vip_config",batchLoad = true)
@SaveConfig
public class VipLottieConfig extends BaseWuWeiConfig<VipLottieConfig.Data> {

    private static final long serialVersionUID = 584539785068900600L;

    public VipLottieConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35227, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /** 封装小热推动画的配置及分化限制的配置 */
    public static class Data extends WuWeiConfigRow {
        private static final long serialVersionUID = 5600649631659576599L;
        /**
         * No setter exists here, so both fields are filled only from outside, such as by
         * deserialization. Each stays null when absent from the source.
         */
        private DiffuseLimitConf diffuseLimitConf;
        private DiffuseLimitConf expDiffuseLimitConf;

        public Data() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35226, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Returns the stored object as is, possibly null; callers should null-check and call
         * isValid before reading its contents.
         */
        public DiffuseLimitConf getDiffuseLimitConf() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35226, (short) 2);
            if (redirector != null) {
                return (DiffuseLimitConf) redirector.redirect((short) 2, this);
            }
            return diffuseLimitConf;
        }

        /**
         * Same contract as getDiffuseLimitConf; the choice between the two configs is made by the
         * caller.
         */
        public DiffuseLimitConf getExpDiffuseLimitConf() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35226, (short) 3);
            if (redirector != null) {
                return (DiffuseLimitConf) redirector.redirect((short) 3, this);
            }
            return expDiffuseLimitConf;
        }
    }
}
